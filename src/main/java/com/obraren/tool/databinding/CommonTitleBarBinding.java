/*
 * Binds the views of the common_title_bar layout to typed fields so callers reach them without
 * repeated lookups. The inflate methods create the layout from its resource, optionally add it to
 * a parent, and hand the root to bind, which finds each child by id and builds the binding. The
 * root itself doubles as rootTitleBar, so the layout's root must be a LinearLayout.
 */
package com.obraren.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obraren.step_obraren.StringCipher;
import com.obraren.tool.R;

/**
 * View binding for the layout "layout/common_title_bar".
 */
public final class CommonTitleBarBinding implements ViewBinding {
  /**
   * Same object as rootTitleBar; both come from the cast root in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final View indicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout rlBg;

  @NonNull
  public final LinearLayout rootTitleBar;

  @NonNull
  public final TextView title;

  private CommonTitleBarBinding(@NonNull LinearLayout rootView, @NonNull View fakeStatusBar,
      @NonNull View indicator, @NonNull ImageView ivBack, @NonNull ImageView ivRight,
      @NonNull LinearLayout rlBg, @NonNull LinearLayout rootTitleBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.rlBg = rlBg;
    this.rootTitleBar = rootTitleBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached and the view is added by hand afterwards, so the returned value
    // is the inflated root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.common_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBarBinding bind(@NonNull View rootView) {
    // On the first missing view, falls through to the exception below with its id.
    int id;
    // Each lookup stores its id before searching, so whichever break leaves this labeled block, id
    // still holds the view that was not found.
    missingId: {
      id = R.id.fake_status_bar;
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      LinearLayout rlBg = rootView.findViewById(id);
      if (rlBg == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id, so a root of another type fails here with
      // ClassCastException instead of the missing-view exception.
      LinearLayout rootTitleBar = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CommonTitleBarBinding((LinearLayout) rootView, fakeStatusBar, indicator, ivBack,
          ivRight, rlBg, rootTitleBar, title);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCipher.encodeString("").concat(missingId));
  }
}
