/*
 * Shows the given reward amount in a dimmed, titleless dialog built from its own layout; the
 * confirm button only dismisses it.
 */
package com.quavafen.stepaward.module.dialog.newUser;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quavafen.stepaward.R;

/**
 * The new user's second dialog: the reward that waits, and a button that takes it in.
 */
public class NewUserSecondDialog extends Dialog {

    public NewUserSecondDialog(Activity activity, String rewardMoney) {
        super(activity, R.style.common_dialog_with_dim);
        // The no-title feature has to be requested before setContentView, which runs last here;
        // requesting it afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.new_user_second_dialog, null, false);
        ((TextView) view.findViewById(R.id.tv_reward)).setText(rewardMoney);
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> dismiss());
        setContentView(view);
    }
}
