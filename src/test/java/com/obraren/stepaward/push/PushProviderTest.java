/*
 * Tests the PushProvider that ARouter returns for StepAwardApplication.PUSH_PROVIDER against a
 * backend that answers CHECK and records POST. Before each test, the test waits for the push setup
 * the app's start began to settle, and after each test it clears PushRegistrar's static instance.
 * Each test sets the manufacturer with ShadowBuild and sets the CHECK answer, then calls initPush
 * and reads the request whose type field names the channel. In these tests type 1 is the default
 * channel with a "gt_" id, 2 goes with HUAWEI, 4 is OPPO's check, and 6 goes with vivo.
 */
package com.obraren.stepaward.push;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.StepAwardApplication;
import com.vivo.push.PushClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendStandIn;
import okhttp3.Dispatcher;
import unnamed.HttpClientProvider;
import unnamed.PushProvider;
import unnamed.PushProviderService;

@RunWith(RobolectricTestRunner.class)
public class PushProviderTest {

    private static final String CHECK = "push-service-api/api/pushId/checkCS";
    private static final String POST = "push-service-api/api/pushId/post";

    private final Application app = RuntimeEnvironment.getApplication();

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        // the app's start has asked for its push channel already: let it finish first
        Dispatcher calls = HttpClientProvider.getHttpClient().dispatcher();
        // Ends only after 3 checks in a row, each about 20 ms apart, find no running OkHttp call
        // and an idle main looper; any busy check resets the count to 0.
        for (int quiet = 0; quiet < 3; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            boolean idle = calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
        }
        // The start's own calls have finished by now, so what this backend records comes from the
        // test.
        backend = BackendStandIn.start(0);
    }

    @After
    public void stopBackend() {
        backend.close();
        // the registrar of this test's app (a process has one)
        ReflectionHelpers.setStaticField(PushRegistrar.class, "instance", null);
    }

    private static PushProvider provider() {
        // navigation returns an Object, which is cast to the provider interface.
        return (PushProvider) ARouter.getInstance().build(StepAwardApplication.PUSH_PROVIDER).navigation();
    }

    /**
     * Waits until a request to the path whose body holds the given type appears, then parses the
     * first such body; the match needs compact JSON with no space after the colon.
     */
    private JSONObject sent(String path, int type) throws Exception {
        awaitMain(() -> backend.received().stream().anyMatch(r -> r.path.endsWith(path) && r.body.contains("\"type\":" + type)));
        return new JSONObject(backend.received().stream()
                .filter(r -> r.path.endsWith(path) && r.body.contains("\"type\":" + type)).findFirst().get().body);
    }

    @Test
    public void theAppsStartTakesTheDefaultChannelWhenTheBackendCantBeReached() {
        // At start no CHECK answer was available, so the registrar holds type 1 and an id
        // beginning "gt_".
        assertTrue(provider() instanceof PushProviderService);
        assertEquals(1, PushRegistrar.getInstance(app).getType());
        assertTrue(PushRegistrar.getInstance(app).getRegId().startsWith("gt_"));
    }

    @Test
    public void theDevicesChannelRegistersWhenTheBackendAllowsItAndClearUnregisters() throws Exception {
        // With a vivo manufacturer and an allowed CHECK, the POST carries type 6 and the id
        // PushClient reports, which the registrar also keeps.
        ShadowBuild.setManufacturer("vivo");
        backend.put(CHECK, new JSONObject().put("status", true));
        PushProvider provider = provider();
        provider.initPush(app);

        String regId = sent(POST, 6).getString("pushId");
        assertEquals(PushClient.getInstance(app).getRegId(), regId);
        assertEquals(regId, PushRegistrar.getInstance(app).getRegId());

        // clear drops PushClient's id and sets the registrar's type to 0.
        provider.clear();
        assertNull(PushClient.getInstance(app).getRegId());
        assertEquals(0, PushRegistrar.getInstance(app).getType());
    }

    @Test
    public void anOppoDeviceAsksForOpposChannelAndTakesTheDefaultWhenRefused() throws Exception {
        // A refused CHECK, sent with type 4, is followed by a POST of type 1 with a "gt_" id.
        ShadowBuild.setManufacturer("OPPO");
        backend.put(CHECK, new JSONObject().put("status", false));
        provider().initPush(app);
        sent(CHECK, 4);
        assertTrue(sent(POST, 1).getString("pushId").startsWith("gt_"));
    }

    @Test
    public void huaweisDevicesTakeTheAppsOwnPushWithOneIdPerInstall() throws Exception {
        ShadowBuild.setManufacturer("HUAWEI");
        backend.put(CHECK, new JSONObject().put("status", true));
        provider().initPush(app);
        String regId = sent(POST, 2).getString("pushId");

        // A second initPush posts again, and both POSTs carry the same id, so one install keeps
        // one id.
        provider().initPush(app);
        awaitMain(() -> backend.received().stream().filter(r -> r.path.endsWith(POST)).count() == 2);
        assertTrue(backend.received().stream().filter(r -> r.path.endsWith(POST)).allMatch(r -> r.body.contains(regId)));
    }
}
