/*
 * Tests DeviceRetainDialogActivity, started through its start helper. The screen shows the two
 * given texts joined, sets a result code while device admin is active, and its uninstall button
 * removes the admin, starts the app details settings and finishes. Beforehand the test marks an
 * admin component active in the shadow DevicePolicyManager and registers an activity for the
 * settings intent.
 */
package com.elravo.devicestool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import com.elravo.devicestool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceRetainDialogActivityTest {

    @Test
    public void uninstallGivesUpTheDeviceAdminAndClosesWhileAnActiveAdminSetsTheResult() {
        Application app = RuntimeEnvironment.getApplication();
        DevicePolicyManager policies = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // The shadow only needs this component marked active, so the class name is given as a
        // string.
        ComponentName admin = new ComponentName(app.getPackageName(), "com.elravo.devicestool.AdminReceiver");
        shadowOf(policies).setActiveAdmin(admin);
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.getPackageName()));
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.AppDetails";
        // Registers an activity for the app details intent so the intent resolves in the shadow
        // package manager.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(details, settings);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceRetainDialogActivity.start(caller, "Sure? ", "Rewards go.");
        // start records its intent on the caller, and the test builds the screen from that intent
        // by hand.
        Intent started = shadowOf(caller).getNextStartedActivity();
        DeviceRetainDialogActivity activity =
                Robolectric.buildActivity(DeviceRetainDialogActivity.class, started).setup().get();

        // The texts are joined as they are: "Sure? " + "Rewards go.".
        assertEquals("Sure? Rewards go.", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        // The result code is already set during setup, while the admin is active.
        assertEquals(10005, shadowOf(activity).getResultCode());

        activity.findViewById(R.id.tv_goto_uninstall).performClick();

        assertFalse(policies.isAdminActive(admin));
        // The settings start is recorded on the application rather than on the activity.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }
}
