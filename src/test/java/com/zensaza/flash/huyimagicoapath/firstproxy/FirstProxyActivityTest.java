/*
 * Builds FirstProxyActivity through its full setup with no plugin present and checks that it
 * finishes itself instead of staying open.
 */
package com.zensaza.flash.huyimagicoapath.firstproxy;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstProxyActivityTest {

    @Test
    public void withNoPluginTheProxyFinishes() {
        FirstProxyActivity activity = Robolectric.buildActivity(FirstProxyActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
