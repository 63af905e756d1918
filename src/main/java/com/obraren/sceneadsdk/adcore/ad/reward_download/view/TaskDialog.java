package com.obraren.sceneadsdk.adcore.ad.reward_download.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.quavafen.stepaward.R;

/**
 * Reminds the user of a downloaded reward app that waits to be installed.
 */
public class TaskDialog extends AlertDialog {

    public TaskDialog(Activity activity) {
        super(activity);
        setMessage(activity.getString(R.string.reward_download_task_waiting));
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), (dialog, which) -> dismiss());
    }
}
