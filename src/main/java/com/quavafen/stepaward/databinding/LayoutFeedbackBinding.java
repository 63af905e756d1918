package com.quavafen.stepaward.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of the layout `layout_feedback`: a row of the mine page, with no views of its own to bind. */
public final class LayoutFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutFeedbackBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackBinding bind(@NonNull View rootView) {
    return new LayoutFeedbackBinding((LinearLayout) rootView);
  }
}
