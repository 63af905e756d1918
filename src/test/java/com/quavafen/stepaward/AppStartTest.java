/*
 * Robolectric boots the Application that the manifest names, and the first test checks that
 * BaseApp's static app is that same instance and that MainService is running. The second test
 * clears MainService's private running flag by reflection. It then calls start twice with one
 * recording callback. The single "start" entry shows that a repeated start on a running service
 * neither calls onStart again nor reports stop or destroy.
 */
package com.quavafen.stepaward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.main.MainService;

import net.talrolor.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsTheManifestsApplicationAndItsMainService() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof StepAwardApplication);
        assertSame(RuntimeEnvironment.getApplication(), BaseApp.Companion.getApp());
        assertTrue(MainService.getInstance().isRunning());
    }

    @Test
    public void theMainServiceStartsOnceAndTellsItsCallback() {
        // Robolectric keeps MainService from the test before: start it afresh, as a new process does
        ReflectionHelpers.setField(MainService.getInstance(), "running", false);
        List<String> told = new ArrayList<>();
        MainService.Callback callback = new MainService.Callback() {
            @Override public void onStart() { told.add("start"); }
            @Override public void onStop() { told.add("stop"); }
            @Override public void onDestroy() { told.add("destroy"); }
        };
        MainService.getInstance().start(callback, null);
        // This repeat call is the case under test: a start that ignored the running flag would
        // leave told as [start, start].
        MainService.getInstance().start(callback, null);
        assertEquals(List.of("start"), told);
    }
}
