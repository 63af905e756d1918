/*
 * Retry button of the score-failure dialog. It repeats the same upload with the config, game id
 * and parameters held by ScoreSubmitCallback, and reuses that callback so another failure offers
 * retry again. The holder is filled before the first upload starts, so it is set whenever this
 * dialog exists.
 */
package com.cyvaza.sdk;

import android.content.DialogInterface;

import com.cyvaza.opensdk.H5GameConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ScoreRetryListener implements DialogInterface.OnClickListener {
    public final ScoreSubmitCallback submitCallback;

    public ScoreRetryListener(ScoreSubmitCallback scoreSubmitCallback) {
        this.submitCallback = scoreSubmitCallback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        ((H5GameConfig) this.submitCallback.holder.get()).getPlatform().uploadGameScore(H5GameService.getGameId(this.submitCallback.service), this.submitCallback.param, ScoreSubmitCallback.getCallback(this.submitCallback));
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
