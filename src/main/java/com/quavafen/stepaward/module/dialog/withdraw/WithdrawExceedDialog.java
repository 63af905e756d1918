/*
 * Builds a dimmed, titleless dialog showing a count text, a description and a bar of used
 * withdrawals over the total. Its one button carries the caller's text, closes the dialog and then
 * calls the listener if one was given.
 */
package com.quavafen.stepaward.module.dialog.withdraw;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavafen.stepaward.R;

/**
 * Tells that the withdraw goes over today's limit: the amount, a note, the withdraws used out of
 * all, and a button.
 */
public class WithdrawExceedDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public WithdrawExceedDialog(Context context, String countText, String desc, int used, int total,
                                String buttonText, OnConfirmListener listener) {
        super(context, R.style.common_dialog_with_dim);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_exceed, null, false);
        ((TextView) view.findViewById(R.id.tv_exceed_count)).setText(countText);
        ((TextView) view.findViewById(R.id.tv_exceed_desc)).setText(desc);
        ProgressBar progress = view.findViewById(R.id.progress_exceed);
        // The max is set first because ProgressBar clamps progress to the max in force: used 150
        // of total 200 set before it would be cut to the default max of 100.
        progress.setMax(total);
        progress.setProgress(used);
        TextView button = view.findViewById(R.id.btn_exceed_confirm);
        button.setText(buttonText);
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        setContentView(view);
    }
}
