/*
 * Builds WidgetGuideActivity through its full setup and checks that both its title and its
 * app-name label show the app's name. That name is read from the stepaward R class, not from this
 * module's R.
 */
package com.zensaza.toolwidgets.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zensaza.toolwidgets.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetGuideActivityTest {

    @Test
    public void theGuideNamesTheAppWhoseWidgetToAdd() {
        WidgetGuideActivity activity = Robolectric.buildActivity(WidgetGuideActivity.class).setup().get();
        String appName = activity.getString(com.quavafen.stepaward.R.string.app_name);

        // The title's prefix and suffix are hidden strings (they read as "" here).
        assertEquals(appName, ((TextView) activity.findViewById(R.id.tv_widget_title)).getText().toString());
        assertEquals(appName, ((TextView) activity.findViewById(R.id.tv_widget_app_name)).getText().toString());
    }
}
