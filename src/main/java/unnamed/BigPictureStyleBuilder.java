/*
 * Adds an expanded big-picture style to a push notification, using the message's expandable image
 * URL and an image loaded by the base class. The style is attached only when the platform check
 * passes, the message has a style object, the base class does not ask to skip images, the URL is
 * non-empty and the bitmap loads. In any other case the builder keeps whatever style it already
 * had, and the expanded title is set only together with the picture.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

public class BigPictureStyleBuilder extends PushStyleBuilderBase {
    public BigPictureStyleBuilder(Context context, PushNotificationBuilder notificationBuilder) {
        super(context, notificationBuilder);
    }

    @Override
    protected void applyStyle(Notification.Builder notificationBuilder, MessageV3 message) {
        if (!MinSdkChecker.isSupportNotificationBuild()) {
            return;
        }

        Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();
        if(message.getmNotificationStyle() != null && !shouldSkipImage()) {
            if(!TextUtils.isEmpty(message.getmNotificationStyle().getExpandableImageUrl())) {
                Bitmap bitmap =  loadBitmap(message.getmNotificationStyle().getExpandableImageUrl());
                if(bitmap != null) {
                    bigPictureStyle.setBigContentTitle(message.getTitle());
                    bigPictureStyle.bigPicture(bitmap);
                    notificationBuilder.setStyle(bigPictureStyle);
                }
            }
        }
    }
}
