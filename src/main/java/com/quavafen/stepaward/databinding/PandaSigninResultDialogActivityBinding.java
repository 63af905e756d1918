/*
 * View binding for a dialog layout with a ConstraintLayout root, an image view and a reward text
 * view. The inflate overloads inflate the layout, optionally add it to a parent, and pass the root
 * to bind. bind looks up both required children and either builds the binding or throws, naming
 * the missing ID.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavafen.stepaward.R;

public final class PandaSigninResultDialogActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView rewardTv;

  private PandaSigninResultDialogActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView rewardTv) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rewardTv = rewardTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaSigninResultDialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaSigninResultDialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so parent only supplies layout params, and adding is done
    // explicitly below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.panda_signin_result_dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaSigninResultDialogActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the ID of the latest lookup, so breaking out of this block reports the exact view
    // that was absent.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.reward_tv;
      TextView rewardTv = rootView.findViewById(id);
      if (rewardTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new PandaSigninResultDialogActivityBinding((ConstraintLayout) rootView, imageView,
          rewardTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
