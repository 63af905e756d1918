/*
 * Handles the retry button of the load-failure dialog. It clears errorShown first so the next
 * finished page becomes visible, then reloads through the service, which also clears injecting so
 * the script is injected again.
 */
package com.cyvaza.sdk;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RetryDialogListener implements DialogInterface.OnClickListener {
    public final GameWebViewClient client;

    public RetryDialogListener(GameWebViewClient client) {
        this.client = client;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(DialogInterface dialog, int which) {
        GameWebViewClient.setErrorShown(client, false);
        H5GameService.reloadGame(client.service);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
