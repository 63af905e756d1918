/*
 * Wraps AlertDialog.Builder: title and message pass straight through, while the positive button's
 * text and listener are held until create, which attaches them to the built dialog so the listener
 * receives that very dialog.
 */
package com.quavafen.stepaward.base.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Builds the app's alert: title, message and one button whose listener gets the dialog.
 */
public class AlertDialogBuilder {

    public interface OnButtonClickListener {
        void onClick(AlertDialog dialog);
    }

    private final AlertDialog.Builder builder;

    private String positiveText;

    private OnButtonClickListener positiveListener;

    public AlertDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public AlertDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, OnButtonClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public AlertDialog create() {
        AlertDialog dialog = builder.create();
        // Without a listener no positive button is added, even if text was set; a second
        // setPositiveButton call replaces the earlier text and listener.
        if (positiveListener != null) {
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveText, (d, which) -> positiveListener.onClick(dialog));
        }
        return dialog;
    }
}
