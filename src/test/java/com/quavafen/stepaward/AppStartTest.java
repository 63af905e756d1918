package com.quavafen.stepaward;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.main.MainService;

import net.talrolor.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsTheManifestsApplicationAndItsMainService() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof StepAwardApplication);
        assertSame(RuntimeEnvironment.getApplication(), BaseApp.Companion.getApp());
        assertTrue(MainService.getInstance().isRunning());
    }
}
