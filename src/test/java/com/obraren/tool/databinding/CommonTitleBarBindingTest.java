/*
 * Inflates CommonTitleBarBinding and checks that its fields point at the views of the layout: the
 * root is rootTitleBar, and ivBack and title sit directly inside rlBg.
 */
package com.obraren.tool.databinding;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonTitleBarBindingTest {

    @Test
    public void theTitleBarLayoutBindsEveryView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonTitleBarBinding binding = CommonTitleBarBinding.inflate(LayoutInflater.from(activity));
        // Set as content so the bound views hang in a live activity.
        activity.setContentView(binding.getRoot());
        assertSame(binding.getRoot(), binding.rootTitleBar);
        assertSame(binding.rlBg, binding.ivBack.getParent());
        assertSame(binding.rlBg, binding.title.getParent());
    }
}
