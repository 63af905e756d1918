/*
 * Builds the expanded (big content) view of a push notification. populateNotification fills a
 * RemoteViews layout with the title, the content and the current time, applies the base class's
 * common views, then calls bindExpandableImage. That method shows the style's expandable image
 * when it loads, or hides the image view otherwise. Nothing is built when MinSdkChecker reports
 * that notification building is unsupported.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

public class ExpandableImageNotificationBuilder extends BaseNotificationBuilder {

  public ExpandableImageNotificationBuilder(Context context,
      PushNotificationBuilder notificationBuilder) {
    super(context, notificationBuilder);
  }

  /**
   * With no style, or when shouldSkipExpandedView is true, the method returns without touching the
   * image's visibility, so the layout's default applies. An empty URL or a null bitmap falls
   * through to GONE.
   */
  private void bindExpandableImage(RemoteViews views, MessageV3 messageV3) {
    if (messageV3.getmNotificationStyle() == null) {
      return;
    }
    if (shouldSkipExpandedView()) {
      return;
    }
    if (!TextUtils.isEmpty(messageV3.getmNotificationStyle().getExpandableImageUrl())) {
      Bitmap bitmap = loadBitmap(messageV3.getmNotificationStyle().getExpandableImageUrl());
      if (bitmap != null) {
        views.setViewVisibility(ResIds.getExpandableImageId(context), View.VISIBLE);
        views.setImageViewBitmap(ResIds.getExpandableImageId(context), bitmap);
        return;
      }
    }
    views.setViewVisibility(ResIds.getExpandableImageId(context), View.GONE);
  }

  @Override protected void populateNotification(Notification notification,
      MessageV3 messageV3) {
    if (!MinSdkChecker.isSupportNotificationBuild()) return;
    RemoteViews views =
        new RemoteViews(context.getPackageName(), ResIds.getLayoutId(context));
    views.setTextViewText(ResIds.getTitleId(context), messageV3.getTitle());
    views.setTextViewText(ResIds.getContentId(context), messageV3.getContent());
    // RemoteViews calls setTime(long) on the time view by reflection, passing the current time in
    // milliseconds.
    views.setLong(ResIds.getTimeId(context), "setTime", System.currentTimeMillis());
    applyCommonViews(views, messageV3);
    bindExpandableImage(views, messageV3);
    // The view is attached only after every field and the image have been bound.
    notification.bigContentView = views;
  }
}
