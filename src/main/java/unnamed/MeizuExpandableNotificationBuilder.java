/*
 * Builds the expanded view of a push notification from a MessageV3 message using RemoteViews, as a
 * step of the builder supplied by BaseNotificationBuilder. The title, current time and shared
 * views are bound first, and an extra text block is shown only when the message style carries one.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

public class MeizuExpandableNotificationBuilder extends BaseNotificationBuilder {
    public MeizuExpandableNotificationBuilder(Context context, PushNotificationBuilder pushNotificationBuilder) {
        super(context, pushNotificationBuilder);
    }

    @Override
    protected void buildExpandedContent(Notification notification, MessageV3 v3) {
        // When MinSdkChecker reports no support, bigContentView is left untouched.
        if (MinSdkChecker.isSupportNotificationBuild()) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), ResIds.getExpandableLayoutId(context));
            remoteViews.setTextViewText(ResIds.getTitleId(context), v3.getTitle());
            // setLong calls the target view's setTime method by name, passing the current time in
            // milliseconds.
            remoteViews.setLong(ResIds.getTimeId(context), "setTime", System.currentTimeMillis());
            bindCommonViews(remoteViews, v3);
            if (v3.getmNotificationStyle() != null && !TextUtils.isEmpty(v3.getmNotificationStyle().getExpandableText())) {
                // The expandable text view is made visible only in this branch, so messages
                // without that text leave it as the layout defines it.
                remoteViews.setViewVisibility(ResIds.getExpandableTextId(context), View.VISIBLE);
                remoteViews.setTextViewText(ResIds.getExpandableTextId(context), v3.getmNotificationStyle().getExpandableText());
            }

            notification.bigContentView = remoteViews;
        }

    }
}
