/*
 * Drives InsideGuideManager and NetworkController through real broadcasts in a Robolectric
 * application and watches which activities get started. Before each test the shared guide is
 * started with a one-page configuration that allows two showings and names one guided package. It
 * is stopped after each test, so the singleton's state does not carry into the next one. Work that
 * ends in an activity start is polled for, because it can finish after the main looper has idled.
 * The connectivity test instead advances the looper's clock.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.obraren.sceneadsdk.base.web.WebPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The install guide: its broadcast starts the countdown whose end shows the guide's page, as often a
 * day as its settings allow; the guided app's install is recorded and the app launched; and the
 * connectivity's changes reach the network controller.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallGuideTest {

    private static final String GUIDED = "com.example.guided";

    private final Application app = RuntimeEnvironment.getApplication();

    private InsideGuideManager guide;

    @Before
    public void startGuide() {
        // ready and loaded are both set; count 2 is the daily allowance the first test uses up,
        // and the single item names the package whose install the second test announces.
        ListViewState config = new ListViewState();
        config.ready = true;
        config.loaded = true;
        config.pages = 1;
        config.count = 2;
        config.url = "http://127.0.0.1/guide";
        InsideGuideItem item = new InsideGuideItem();
        item.setPackageName(GUIDED);
        config.items = Collections.singletonList(item);
        guide = InsideGuideManager.getInstance(app);
        guide.start(config);
    }

    @After
    public void stopGuide() {
        guide.stop();
    }

    @Test
    public void broadcastCountsDownAndShowsTheGuideAsOftenAsAllowed() throws Exception {
        // the guide's broadcast (its action is a hidden string, "" here); its settings allow two a day
        for (int i = 0; i < 2; i++) {
            app.sendBroadcast(new Intent(""));
            ShadowLooper.idleMainLooper();
            Intent shown = awaitStarted();
            assertEquals(WebPageActivity.class.getName(), shown.getComponent().getClassName());
            assertEquals("http://127.0.0.1/guide", shown.getStringExtra(WebPageActivity.EXTRA_HTML_URL));
        }

        // This third broadcast is beyond the allowance, so the test sleeps 1.5 s and then checks
        // that nothing was started; an absence can't be polled for.
        app.sendBroadcast(new Intent(""));
        ShadowLooper.idleMainLooper();
        Thread.sleep(1500);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void installOfTheGuidedAppLaunchesIt() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = GUIDED;
        // The shadow package manager gets the package, an activity and a MAIN/LAUNCHER filter on
        // it, so a launcher activity can be found for GUIDED.
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(GUIDED, GUIDED + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        // the package-added broadcast as the receiver's hidden action and scheme ("") read it
        app.sendBroadcast(new Intent("", Uri.parse(":" + GUIDED)));
        ShadowLooper.idleMainLooper();
        assertEquals(launcher, awaitStarted().getComponent());
    }

    @Test
    public void connectivityChangeReachesTheController() {
        NetworkController controller = new NetworkController(app);
        List<Boolean> changes = new ArrayList<>();
        controller.addListener(changes::add);
        controller.register();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Advancing the main looper by 9 s and then 1 s more shows that the listener hears nothing
        // before the 10 s mark and exactly one change after it, for both broadcasts.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertTrue(changes.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, changes.size()); // two changes within 10 s settle into one
        controller.unregister();
    }

    /**
     * Polls for the next started activity every 20 ms for up to 5 s, idling the main looper
     * between checks so work posted to it from other threads runs; a timeout fails the test.
     */
    private Intent awaitStarted() throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) == null) {
            assertTrue("nothing started within 5 s", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return started;
    }
}
