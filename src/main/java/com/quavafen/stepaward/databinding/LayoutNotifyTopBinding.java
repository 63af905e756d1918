/*
 * Gives typed access to the views of layout_notify_top, whose root is a RelativeLayout. Either
 * inflate overload builds the tree and passes its root to bind. bind looks up seven child ids in a
 * fixed order, stops at the first missing one, and otherwise builds an immutable binding through
 * the private constructor.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.stepaward.R;
import com.obraren.step_obraren.o000OOo;

public final class LayoutNotifyTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWechat;

  /**
   * Typed as the Lottie library's LottieAnimationView, so the element with id lottie_bg must be
   * that class or a subclass, or the assignment in bind fails at runtime.
   */
  @NonNull
  public final LottieAnimationView lottieBg;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvTitle;

  private LayoutNotifyTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull ImageView ivWechat,
      @NonNull LottieAnimationView lottieBg, @NonNull RelativeLayout rlClose,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivWechat = ivWechat;
    this.lottieBg = lottieBg;
    this.rlClose = rlClose;
    this.rlContainer = rlContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root, not parent;
    // attachment, if requested, is done by hand next and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notify_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyTopBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    // A break skips the return and reaches the throw below with id set to the lookup that failed;
    // for example, if the first four views exist but rl_close does not, id is R.id.rl_close.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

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

      id = R.id.lottie_bg;
      LottieAnimationView lottieBg = rootView.findViewById(id);
      if (lottieBg == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = rootView.findViewById(id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException if bind was handed a view
      // of another type.
      return new LayoutNotifyTopBinding((RelativeLayout) rootView, ivBg, ivClose, ivWechat,
          lottieBg, rlClose, rlContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the missing id is appended to a prefix from o000OOo.oOOO00O0 to form
    // the message.
    throw new NullPointerException(o000OOo.oOOO00O0("").concat(missingId));
  }
}
