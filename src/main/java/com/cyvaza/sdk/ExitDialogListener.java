/*
 * Handles the cancel button of the load-failure retry dialog. It closes the game activity owned by
 * the client's service, then passes the click to the analytics helper.
 */
package com.cyvaza.sdk;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final GameWebViewClient client;

    public ExitDialogListener(GameWebViewClient client) {
        this.client = client;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(DialogInterface dialog, int which) {
        H5GameService.getActivity(client.service).finish();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
