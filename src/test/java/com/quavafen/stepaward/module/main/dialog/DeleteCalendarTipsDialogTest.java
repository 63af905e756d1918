/*
 * Shows DeleteCalendarTipsDialog over a plain activity with WRITE_CALENDAR granted and one tag
 * stored in UsageRecorder, then clicks confirm. It then reads the delete that Robolectric's
 * ShadowContentResolver recorded. The delete must target the calendar events URI with the tag as
 * its only selection argument. The dialog must close and UsageRecorder's tags must be empty
 * afterwards.
 */
package com.quavafen.stepaward.module.main.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.provider.CalendarContract;

import com.quavafen.stepaward.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import unnamed.UsageRecorder;

@RunWith(RobolectricTestRunner.class)
public class DeleteCalendarTipsDialogTest {

    @Test
    public void confirmDeletesTheRemindersOfTheTagsWhenTheCalendarMayBeWritten() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        UsageRecorder.addTag("Walk 10000 steps");
        DeleteCalendarTipsDialog dialog = new DeleteCalendarTipsDialog(activity);
        dialog.show();

        dialog.findViewById(R.id.dialog_delete_image_comfirm).performClick();

        // get(0) takes the first recorded delete. With a single stored tag its selection arguments
        // must hold exactly that tag.
        ShadowContentResolver.DeleteStatement delete = shadowOf(activity.getContentResolver()).getDeleteStatements().get(0);
        assertEquals(CalendarContract.Events.CONTENT_URI, delete.getUri());
        assertArrayEquals(new String[]{"Walk 10000 steps"}, delete.getSelectionArgs());
        assertFalse(dialog.isShowing());
        assertEquals(0, UsageRecorder.getTags().size());
    }
}
