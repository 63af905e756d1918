/*
 * Binds the views of layout_step_notification, whose root is a RelativeLayout, to final typed
 * fields. inflate creates the tree and forwards its root to bind. bind looks up twelve child ids
 * one after another and stops at the first that is absent. Otherwise it passes all of them, with
 * the root, to the private constructor. No field changes after construction, and getRoot returns
 * the exact view that was passed to bind.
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

public final class LayoutStepNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWechat;

  /**
   * Looked up by R.id.layout_notification; since findViewById also matches the view it is called
   * on, this can be the root itself if the root carries that id.
   */
  @NonNull
  public final RelativeLayout layoutNotification;

  @NonNull
  public final LinearLayout llStep;

  @NonNull
  public final RelativeLayout rlStepContainer;

  @NonNull
  public final RelativeLayout rlWithdraw;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvStepTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final TextView tvWithdrawCount;

  /**
   * Declared as ImageView, so the element with id view_line must be an ImageView or subclass for
   * bind to succeed.
   */
  @NonNull
  public final ImageView viewLine;

  /**
   * Private: the only caller is bind, which has null-checked each view beforehand.
   */
  private LayoutStepNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivWechat,
      @NonNull RelativeLayout layoutNotification, @NonNull LinearLayout llStep,
      @NonNull RelativeLayout rlStepContainer, @NonNull RelativeLayout rlWithdraw,
      @NonNull TextView tvStep, @NonNull TextView tvStepTitle, @NonNull TextView tvTip,
      @NonNull TextView tvWithdraw, @NonNull TextView tvWithdrawCount,
      @NonNull ImageView viewLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivWechat = ivWechat;
    this.layoutNotification = layoutNotification;
    this.llStep = llStep;
    this.rlStepContainer = rlStepContainer;
    this.rlWithdraw = rlWithdraw;
    this.tvStep = tvStep;
    this.tvStepTitle = tvStepTitle;
    this.tvTip = tvTip;
    this.tvWithdraw = tvWithdraw;
    this.tvWithdrawCount = tvWithdrawCount;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStepNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStepNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment would return parent instead of the new root, so attachment is left
    // to the explicit addView below, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_step_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStepNotificationBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    // Lookups run in declaration order, and the first null breaks out of the block with id still
    // naming it; for example, if ll_step is missing, the first three lookups succeed and id is
    // R.id.ll_step at the throw.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.layout_notification;
      RelativeLayout layoutNotification = rootView.findViewById(id);
      if (layoutNotification == null) {
        break missingId;
      }

      id = R.id.ll_step;
      LinearLayout llStep = rootView.findViewById(id);
      if (llStep == null) {
        break missingId;
      }

      id = R.id.rl_step_container;
      RelativeLayout rlStepContainer = rootView.findViewById(id);
      if (rlStepContainer == null) {
        break missingId;
      }

      id = R.id.rl_withdraw;
      RelativeLayout rlWithdraw = rootView.findViewById(id);
      if (rlWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = rootView.findViewById(id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_step_title;
      TextView tvStepTitle = rootView.findViewById(id);
      if (tvStepTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_count;
      TextView tvWithdrawCount = rootView.findViewById(id);
      if (tvWithdrawCount == null) {
        break missingId;
      }

      id = R.id.view_line;
      ImageView viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all twelve lookups succeed, so a
      // wrongly typed root surfaces as ClassCastException rather than the missing-view error.
      return new LayoutStepNotificationBinding((RelativeLayout) rootView, ivClose, ivWechat,
          layoutNotification, llStep, rlStepContainer, rlWithdraw, tvStep, tvStepTitle, tvTip,
          tvWithdraw, tvWithdrawCount, viewLine);
    }
    // getResourceName gives the id's package:type/name form for use in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message from a prefix returned by o000OOo.oOOO00O0 followed by that name.
    throw new NullPointerException(o000OOo.oOOO00O0("").concat(missingId));
  }
}
