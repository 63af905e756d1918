/*
 * Drives step counting under Robolectric: sensor events from the shadow SensorManager reach
 * StepCounterManager, which posts TodayStepEvent on the default EventBus, and onTodayStep collects
 * each value into todaySteps. A BackendStandIn on a local port answers the remote step-count
 * request, and the tests check how its value, its error or a zero sets the day's count. setUp
 * moves the clock 9 h past the epoch, clears the manager singleton and adds a step sensor, so each
 * test starts from an unstarted manager. tearDown undoes the bus registration, the WorkManager
 * delegate and the backend. StepWorker and the StepPreferences flags are checked alongside.
 */
package com.quavafen.stepaward.module.step;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.main.MainService;
import com.quavafen.stepaward.business.event.TodayStepEvent;
import com.youbale.stepcounter.utils.StepUtils;

import backend.BackendStandIn;

import net.talrolor.BaseApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

// the step counter reads the wall clock: let Robolectric's clock stand for it there
@Config(instrumentedPackages = "com.youbale.stepcounter")
@RunWith(RobolectricTestRunner.class)
public class StepCountingTest {

    /**
     * Every today-step value in arrival order; copy-on-write because events can be added from
     * another thread while the test reads the list.
     */
    private final List<Integer> todaySteps = new CopyOnWriteArrayList<>();

    private Application app;

    private SensorManager sensors;

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Robolectric's clock starts at the epoch: make it a morning, well past the app's 2 s throttle
        ShadowSystemClock.advanceBy(Duration.ofHours(9));
        // Port 0 lets the system choose a free port; the backend is closed in tearDown.
        backend = BackendStandIn.start(0);
        // the manager is a process-wide singleton: each test is a fresh process
        ReflectionHelpers.setStaticField(StepCounterManager.class, "instance", null);
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's SensorManager lists no sensors until one is added, so the manager would
        // otherwise find no step counter to listen to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        // Registered so onTodayStep receives the manager's posts, and unregistered in tearDown so
        // a later test's instance is the only one on the bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Drops the WorkManager installed by the start-up test so later tests don't reach it.
        WorkManagerImpl.setDelegate(null);
        backend.close();
    }

    @Subscribe
    public void onTodayStep(TodayStepEvent event) {
        // With EventBus's default thread mode this runs on the posting thread.
        todaySteps.add(event.getTodayStepNum());
    }

    /** The step-counter sensor reports its count since boot. */
    private void walk(int sensorCount) {
        // The value is cumulative, so today's steps come from the differences between readings:
        // 1000 then 1250 gives 0 then 250.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER))
                .setValues(new float[] {sensorCount}).build());
    }

    private int lastTodaySteps() {
        // Throws if no event has arrived yet, so callers use it only after a walk that produced a
        // count.
        return todaySteps.get(todaySteps.size() - 1);
    }

    @Test
    public void appStartSchedulesTheStepWorkAndCountsWhenTheStepServiceIsEnabled() throws Exception {
        // Both executors run work inline on the calling thread, so the work enqueued by
        // initMainService is stored before getWorkInfosByTag reads it.
        Configuration config = new Configuration.Builder()
                .setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        StepPreferences.setStepServiceEnabled(app, true);
        backend.put("", 0);
        // start the main service again, as a new process of the app does
        ReflectionHelpers.setField(MainService.getInstance(), "running", false);
        ((BaseApp) app).initMainService();

        // The work is tagged with the worker's class name.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(StepWorker.class.getName()).get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        // counting started at once: the flag is consumed and the remote count asked
        assertFalse(StepPreferences.isStepServiceEnabled(app));
        // counting starts again: the remote count is asked for first
        awaitMain(() -> backend.received().stream().anyMatch(request -> request.method.equals("GET")));
    }

    @Test
    public void stepsWalkedReachTheAppAndANewDayStartsFromZero() {
        StepCounterManager.getInstance(app).startCounting();
        walk(1000);
        walk(1250);
        // The first reading, 1000, becomes the day's base and reports 0; the second, 1250, is 250
        // above it.
        assertEquals(List.of(0, 250), todaySteps);
        assertEquals(250, new StepUtils(app).getTotalStepNum());

        // A day later the stored total reads 0, and the next reading counts from the last one:
        // 1300 − 1250 = 50.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        assertEquals(0, new StepUtils(app).getTotalStepNum());
        walk(1300);
        assertEquals(50, lastTodaySteps());
    }

    @Test
    public void stepWorkerCountsAndInitsAgainAfterItWasStopped() throws Exception {
        // Takes the refresh flag before the worker runs, so the worker finds it already consumed.
        StepPreferences.consumeRefreshFlag(app);
        StepWorker worker = new StepWorker(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run,
                null, null, null, null));
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        walk(500);
        walk(520);
        assertEquals(20, lastTodaySteps());

        StepPreferences.setStepServiceEnabled(app, true);
        // A second doWork on a running worker leaves the enabled flag set; only after onStopped
        // does the next doWork init again and clear it.
        worker.doWork();
        assertTrue("a running worker inits once", StepPreferences.isStepServiceEnabled(app));
        worker.onStopped();
        backend.put("", 0);
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        assertFalse(StepPreferences.isStepServiceEnabled(app));
        // counting starts again: the remote count is asked for first
        awaitMain(() -> backend.received().stream().anyMatch(request -> request.method.equals("GET")));
    }

    @Test
    public void remoteCountIsTheFloorOfTodaysStepsAndStepsAreNotified() throws Exception {
        backend.put("", 800);
        StepCounterManager.getInstance(app).initCounting();
        walk(5000);
        // This first reading comes while the remote count is awaited, so no event is posted for
        // it.
        assertTrue("no count while the remote one is awaited", todaySteps.isEmpty());

        // Sends the same reading 5000 until an event appears; a repeat adds no steps, so the value
        // shown is the remote floor of 800.
        awaitMain(() -> {
            walk(5000);
            return !todaySteps.isEmpty();
        });
        assertEquals(800, lastTodaySteps());
        assertEquals(800, new StepUtils(app).getTotalStepNum());
        // the count request, then notifySteps(800) asks for the string to send the steps with
        awaitMain(() -> backend.received().stream().filter(r -> !r.path.contains("pushId")).count() == 2);
    }

    @Test
    public void failedRemoteCountIsTriedSixTimesThenCountingGoesOn() throws Exception {
        // Every count request is answered with status 500.
        backend.fail("", 500, "busy");
        StepCounterManager.getInstance(app).initCounting();
        // six count requests, then onRefresh's notifySteps request
        awaitMain(() -> backend.received().stream().filter(r -> !r.path.contains("pushId")).count() == 7);
        // Once the retries are spent, counting runs from the sensor alone: 300 is the base and 340
        // gives 40.
        walk(300);
        walk(340);
        assertEquals(40, lastTodaySteps());
    }

    @Test
    public void refreshFlagIsConsumedOnceAndFlagsHoldAcrossRestarts() throws Exception {
        assertTrue(StepPreferences.consumeRefreshFlag(app));
        assertFalse(StepPreferences.consumeRefreshFlag(app));
        StepPreferences.setReportEnabled(app, true);

        // a new process reads the preferences from their file
        ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");
        // Clearing the cache makes the next read load the file, as a new process would.
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
        assertTrue(StepPreferences.isReportEnabled(app));
    }
}
