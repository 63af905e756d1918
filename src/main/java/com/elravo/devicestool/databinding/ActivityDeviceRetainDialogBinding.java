/*
 * Holds typed references to the root LinearLayout and the three TextViews of the
 * activity_device_retain_dialog layout. inflate builds the view tree and passes it to bind. bind
 * looks up each child by id and stops at the first missing one with a NullPointerException naming
 * it.
 */
package com.elravo.devicestool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elravo.devicestool.R;

/** View binding of the layout `activity_device_retain_dialog`: the text and the two buttons. */
public final class ActivityDeviceRetainDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGotoCancel;

  @NonNull
  public final TextView tvGotoUninstall;

  private ActivityDeviceRetainDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvGotoCancel,
      @NonNull TextView tvGotoUninstall) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvGotoCancel = tvGotoCancel;
    this.tvGotoUninstall = tvGotoUninstall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceRetainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceRetainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attaching happens only in the step below; with attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_device_retain_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceRetainDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path while id still holds
    // the id that was not found.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_goto_cancel;
      TextView tvGotoCancel = rootView.findViewById(id);
      if (tvGotoCancel == null) {
        break missingId;
      }

      id = R.id.tv_goto_uninstall;
      TextView tvGotoUninstall = rootView.findViewById(id);
      if (tvGotoUninstall == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDeviceRetainDialogBinding((LinearLayout) rootView, tvContent,
          tvGotoCancel, tvGotoUninstall);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
