/*
 * Feeds JSON payloads, as UTF-8 bytes, straight to
 * GTPushReceiverIntentService.onReceiveMessageData, then inspects the posted notifications through
 * Robolectric's shadow NotificationManager. A message with a title and description must post one
 * notification that cancels when tapped, is not ongoing, and opens MainActivity. A silent message
 * or one without a title must post nothing.
 */
package com.obraren.stepaward.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;
import com.obraren.stepaward.push.service.GTPushReceiverIntentService;
import com.quavafen.stepaward.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * JUnit builds a new instance per test, so both fields point at the current test's
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * The service is created and called directly, without being started through an intent.
     */
    private void deliver(String payload) {
        new GTPushReceiverIntentService().onReceiveMessageData(app,
                new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void aMessageIsShownAsANotificationThatOpensTheApp() {
        deliver("{\"title\": \"Steps doubled\", \"description\": \"Walk now\", \"ongoing\": false}");

        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Steps doubled", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Walk now", notification.extras.getString(Notification.EXTRA_TEXT));
        // The auto-cancel bit must be set, and with "ongoing" false the ongoing bit must be clear.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(0, notification.flags & Notification.FLAG_ONGOING_EVENT);
        // The test reads the intent wrapped in the notification's PendingIntent to see which
        // screen a tap opens.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void aSilentMessageOrOneWithoutTitleIsNotShown() {
        deliver("{\"title\": \"Steps doubled\", \"silent\": true}");
        deliver("{\"description\": \"no title\"}");

        // Neither of the two deliveries posts a notification.
        assertEquals(0, notifications.size());
    }
}
