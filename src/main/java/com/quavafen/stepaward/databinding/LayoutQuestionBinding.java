package com.quavafen.stepaward.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of the layout `layout_question`: a row of the mine page, with no views of its own to bind. */
public final class LayoutQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutQuestionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuestionBinding bind(@NonNull View rootView) {
    return new LayoutQuestionBinding((LinearLayout) rootView);
  }
}
