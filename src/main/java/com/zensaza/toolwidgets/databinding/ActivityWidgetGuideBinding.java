/*
 * Holds typed references to the root LinearLayout and two TextViews of the guide layout. Both
 * inflate paths end in bind, and the constructor is private and called only from bind after its
 * checks, so every binding holds non-null views.
 */
package com.zensaza.toolwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensaza.toolwidgets.R;

/** View binding of the layout `activity_widget_guide`: the widget guide's title and the app's name. */
public final class ActivityWidgetGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWidgetAppName;

  @NonNull
  public final TextView tvWidgetTitle;

  private ActivityWidgetGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvWidgetAppName, @NonNull TextView tvWidgetTitle) {
    this.rootView = rootView;
    this.tvWidgetAppName = tvWidgetAppName;
    this.tvWidgetTitle = tvWidgetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards so that the returned root is the
    // layout's own view; passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_widget_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetGuideBinding bind(@NonNull View rootView) {
    int id;
    // A break on the first missing view leaves id set to that view's id, so the exception names
    // it; for example, a missing title reports the resource name of tv_widget_title.
    missingId: {
      id = R.id.tv_widget_app_name;
      TextView tvWidgetAppName = rootView.findViewById(id);
      if (tvWidgetAppName == null) {
        break missingId;
      }

      id = R.id.tv_widget_title;
      TextView tvWidgetTitle = rootView.findViewById(id);
      if (tvWidgetTitle == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or this cast throws.
      return new ActivityWidgetGuideBinding((LinearLayout) rootView, tvWidgetAppName,
          tvWidgetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
