package com.quavafen.stepaward;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppModuleService;
import unnamed.ProviderService;

/** The route providers, found by their paths through ARouter once the app has started. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    @Test
    public void theAppsModuleServiceIsFoundByItsPathAndItsType() {
        Object byPath = ARouter.getInstance().build("/app/IModuleAppService").navigation();
        assertTrue(byPath instanceof AppModuleService);
        assertTrue(((ProviderService) byPath).isAvailable());
        assertSame(byPath, ARouter.getInstance().navigation(ProviderService.class));
    }
}
