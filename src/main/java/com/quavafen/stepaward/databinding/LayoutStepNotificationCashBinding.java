/*
 * Binds the views of layout_step_notification_cash, a layout rooted in a RelativeLayout, to final
 * typed fields. inflate creates the tree and routes its root through bind. bind checks four child
 * ids in order and throws on the first one missing. The fifth value, layoutNotification, is not
 * looked up but taken from the root view.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.stepaward.R;
import com.obraren.step_obraren.o000OOo;

public final class LayoutStepNotificationCashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView, so getRoot and this field return one instance.
   */
  @NonNull
  public final RelativeLayout layoutNotification;

  @NonNull
  public final LinearLayout notificationLayoutStep;

  @NonNull
  public final TextView notificationTvTodayStep;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvWithdrawCount;

  private LayoutStepNotificationCashBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull RelativeLayout layoutNotification,
      @NonNull LinearLayout notificationLayoutStep, @NonNull TextView notificationTvTodayStep,
      @NonNull TextView tvStep, @NonNull TextView tvWithdrawCount) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutNotification = layoutNotification;
    this.notificationLayoutStep = notificationLayoutStep;
    this.notificationTvTodayStep = notificationTvTodayStep;
    this.tvStep = tvStep;
    this.tvWithdrawCount = tvWithdrawCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStepNotificationCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStepNotificationCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root rather than parent; when
    // attachToParent is true, parent must be non-null because it is used directly next.
    View root = inflater.inflate(R.layout.layout_step_notification_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStepNotificationCashBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    // A break lands on the throw below with id naming the lookup that failed; for example, if
    // notification_tv_today_step is missing, id holds R.id.notification_tv_today_step at that
    // point.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The root view itself is the notification layout.
      RelativeLayout layoutNotification = (RelativeLayout) rootView;

      // By now the root has already been cast to RelativeLayout, so a root of another type fails
      // with ClassCastException before this or any later lookup runs.
      id = R.id.notification_layout_step;
      LinearLayout notificationLayoutStep = rootView.findViewById(id);
      if (notificationLayoutStep == null) {
        break missingId;
      }

      id = R.id.notification_tv_today_step;
      TextView notificationTvTodayStep = rootView.findViewById(id);
      if (notificationTvTodayStep == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = rootView.findViewById(id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_count;
      TextView tvWithdrawCount = rootView.findViewById(id);
      if (tvWithdrawCount == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as layoutNotification.
      return new LayoutStepNotificationCashBinding((RelativeLayout) rootView, ivClose,
          layoutNotification, notificationLayoutStep, notificationTvTodayStep, tvStep,
          tvWithdrawCount);
    }
    // getResourceName turns the failing id into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a prefix from o000OOo.oOOO00O0 followed by that resource name.
    throw new NullPointerException(o000OOo.oOOO00O0("").concat(missingId));
  }
}
