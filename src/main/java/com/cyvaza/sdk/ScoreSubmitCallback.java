/*
 * Handles the platform's answer to one score upload, with isEnd choosing the mode. For the final
 * upload, errors and failures are silent and only success is relayed. Otherwise the user sees a
 * toast or a retry dialog, and success or failure ends the round. The success result always goes
 * to the page.
 */
package com.cyvaza.sdk;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cyvaza.opensdk.GamePlatform;

public class ScoreSubmitCallback implements GamePlatform.ScoreUploadCallback {
    public final H5GameService service;

    public ScoreSubmitCallback(H5GameService h5GameService, boolean isEnd, long score, String callbackId, ValueHolder holder, GamePlatform.ScoreUploadParam param) {
        this.service = h5GameService;
        this.isEnd = isEnd;
        this.score = score;
        this.callbackId = callbackId;
        this.holder = holder;
        this.param = param;
        // callback points at this object so ScoreRetryListener can pass the same handler to a
        // retried upload.
        this.callback = this;
    }

    public GamePlatform.ScoreUploadCallback callback;
    public final boolean isEnd;
    public final long score;
    public final String callbackId;
    public final ValueHolder holder;
    public final GamePlatform.ScoreUploadParam param;

    public static GamePlatform.ScoreUploadCallback getCallback(ScoreSubmitCallback submitCallback) {
        return submitCallback.callback;
    }

    @Override
    public void onError(String str) {
        if (AppUtils.isFinishing(H5GameService.getActivity(this.service))) {
            return;
        }
        // Only non-final uploads offer a retry. For example, score 120 failing with "timeout"
        // shows both in the dialog and lets the user send it again; the round stays started until
        // a later answer.
        if (!this.isEnd) {
            new AlertDialog.Builder(H5GameService.getActivity(this.service)).setTitle("警告").setMessage("您的成绩" + this.score + "提交失败：" + str + "\n是否重试？").setPositiveButton("确定", new ScoreRetryListener(this)).setNegativeButton("取消", null).setCancelable(false).show();
        }
    }

    @Override
    public void onSuccess(GamePlatform.ScoreUploadResult result) {
        // Clearing the round start lets the user exit or refresh without the unsubmitted-score
        // warning.
        if (!this.isEnd) {
            H5GameService.setRoundStartTime(this.service, null);
            Toast.makeText(H5GameService.getActivity(this.service), "成绩提交成功：" + this.score, Toast.LENGTH_SHORT).show();
        }
        this.service.notifyResult(this.callbackId, result);
    }

    @Override
    public void onFail(String str) {
        if (this.isEnd) {
            return;
        }
        Toast.makeText(H5GameService.getActivity(this.service), "成绩提交失败：" + str, Toast.LENGTH_LONG).show();
        H5GameService.setRoundStartTime(this.service, null);
    }
}
