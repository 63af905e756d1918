/*
 * Checks ExitWidget under Robolectric. A placed widget first shows a step count of 0. A refresh
 * broadcast with a step extra redraws it with that count, and a click on its root opens
 * MainActivity. The nested shadow replaces AppWidgetManager for this class so that updates sent by
 * provider component reach the widget created by id.
 */
package com.zensaza.toolwidgets.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.quavafen.stepaward.module.main.MainActivity;
import com.zensaza.toolwidgets.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ExitWidgetTest.ShadowAppWidgetManagerByProvider.class)
public class ExitWidgetTest {

    /** Robolectric's widget manager updates widgets by id only: this one also by their provider. */
    @Implements(AppWidgetManager.class)
    public static class ShadowAppWidgetManagerByProvider extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Sends the views to every widget id of the provider; when there are none, nothing is
            // updated.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    public void theRefreshShowsTheStepCountAndAClickOpensTheMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(ExitWidget.class, R.layout.layout_widget_exit_step);
        assertEquals("0", stepText(widgets.getViewFor(widgetId)));

        // The refresh action and its step extra are hidden strings (they read as "" here).
        widgets.getAppWidgetProviderFor(widgetId)
                .onReceive(app, new Intent(app, ExitWidget.class).setAction("").putExtra("", 1234));

        View view = widgets.getViewFor(widgetId);
        assertEquals("1234", stepText(view));
        // rl_root is the clickable area; the started activity is read from the application's
        // queue.
        view.findViewById(R.id.rl_root).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    private static String stepText(View widget) {
        return ((TextView) widget.findViewById(R.id.tv_step)).getText().toString();
    }
}
