/*
 * Each test looks up one provider through ARouter by its path. It then checks that a lookup by the
 * provider's interface type returns the same instance, so the path and type registrations resolve
 * to one object. The config, statistics and ecpm providers are compared against the application's
 * product id, its channel as ChannelUtils reads it, and the version name "1.0". The last test
 * counts ComponentProxy's static pendingTasks queue before and after two settings calls. It then
 * initializes the OS service and checks which component service ended up serving.
 */
package com.quavafen.stepaward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppModuleService;
import unnamed.ChannelUtils;
import unnamed.ComponentProxy;
import unnamed.EcpmProvider;
import unnamed.IOsService;
import unnamed.IToolConfig;
import unnamed.NoOpComponentService2;
import unnamed.ProviderService;
import unnamed.ServiceProvider;

/** The route providers, found by their paths through ARouter once the app has started. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    /**
     * build(path).navigation() gives the object registered at that path. Callers cast it to the
     * interface they expect, so a path bound to another type fails with a ClassCastException
     * rather than an assertion message.
     */
    private static Object route(String path) {
        return ARouter.getInstance().build(path).navigation();
    }

    @Test
    public void theAppsModuleServiceIsFoundByItsPathAndItsType() {
        Object byPath = route("/app/IModuleAppService");
        assertTrue(byPath instanceof AppModuleService);
        assertTrue(((ProviderService) byPath).isAvailable());
        // assertSame, not assertEquals: the lookup by ProviderService type must return the very
        // object the path gave, not a second instance.
        assertSame(byPath, ARouter.getInstance().navigation(ProviderService.class));
    }

    @Test
    public void theToolConfigAnswersWhatTheAppStartedWith() {
        IToolConfig config = (IToolConfig) route("/toolconfig/config");
        assertSame(config, ARouter.getInstance().navigation(IToolConfig.class));
        assertEquals(StepAwardApplication.PRODUCT_ID, config.getPrdId());
        assertEquals(ChannelUtils.getChannel(RuntimeEnvironment.getApplication()), config.getChannel());
        assertEquals("1.0", config.getVersionName());
        assertEquals(MainActivity.class, config.getLaunchClass());
        assertEquals(3391, config.getSdkFlavor());
        assertEquals("", config.getOaid());
    }

    @Test
    public void theStatisticsProviderAnswersItsKeys() {
        ServiceProvider statistics = (ServiceProvider) route("/toolstatistics/statistics");
        assertSame(statistics, ARouter.getInstance().navigation(ServiceProvider.class));
        assertEquals(StepAwardApplication.PRODUCT_ID, statistics.getPackageId());
        assertEquals(ChannelUtils.getChannel(RuntimeEnvironment.getApplication()), statistics.getChannelCode());
        assertEquals("1.0", statistics.getVersionName());
    }

    @Test
    public void theEcpmProviderAnswersTheAppsChannel() {
        EcpmProvider ecpm = (EcpmProvider) route("/toolecpm/ecpm");
        assertSame(ecpm, ARouter.getInstance().navigation(EcpmProvider.class));
        assertEquals(ChannelUtils.getChannel(RuntimeEnvironment.getApplication()), ecpm.getChannel());
        assertFalse(ecpm.isDebug());
    }

    @Test
    public void theOsServiceQueuesItsSettingsUntilTheNoOpComponentServes() {
        Application app = RuntimeEnvironment.getApplication();
        IOsService os = (IOsService) route("/tooloutside/provider/osService");
        assertSame(os, ARouter.getInstance().navigation(IOsService.class));
        // pendingTasks is static and survives between tests in the same process, so the test
        // compares against the count it finds rather than zero. Each of the two calls below must
        // add exactly one task.
        int queued = ComponentProxy.pendingTasks.size();
        os.registerCallbacks(app);
        os.setOAEnabled(true);
        assertEquals(queued + 2, ComponentProxy.pendingTasks.size());

        os.initialize(app, "", "", "", false, 0, "");
        // the vendor component doesn't load here: the no-op service took the queued settings
        assertTrue(ComponentProxy.getComponentService() instanceof NoOpComponentService2);
        assertFalse(os.isInitialized());
    }
}
