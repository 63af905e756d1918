/*
 * A periodic task that sends the current config header through ApiSender when its hash differs
 * from the last header synced successfully. Unchanged headers are skipped, and it reports a
 * 60-second interval.
 */
package com.bytedance.applog;

import org.json.JSONObject;

public class UploadTask extends BaseTask {

    public UploadTask(AppContext ctx) {
        super(ctx);
    }

    @Override
    public String getTag() {
        return "up";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public long getIntervalMs() {
        return 60 * 1000;
    }

    @Override
    public long[] newBuffer() {
        // Sized to 60,000 longs, the same number as the interval's milliseconds.
        return new long[60 * 1000];
    }

    /**
     * Starts at 0, so the first non-null header is sent unless its hashCode is 0.
     */
    public int lastSyncHash;

    // Sends the header again whenever it differs from the one last synced successfully.
    @Override
    public boolean syncIfChanged() {
        try {
            final JsonUtils2 jsonUtils = context.jsonUtils;
            final JSONObject json = ConfigStore.getHeader();
            // Mode 0 skips syncing entirely.
            if (jsonUtils.getMode() != 0) {
                if (json != null && lastSyncHash != json.hashCode()) {
                    ApiSender.send(context, 1, new JSONObject(), new Callback() {
                        @Override
                        public void onSuccess() {
                            // Updated only on success, so a failed send is retried on the next
                            // call. The hash comes from the header captured at call time.
                            lastSyncHash = json.hashCode();
                        }

                        @Override
                        public void onError(int errCode) {
                            DebugLog.log("sync error: " + errCode, null);
                        }
                    }, null, true);
                }
            }
        } catch (Exception e) {
            // Any exception reports false. Otherwise the result is true even when nothing was sent
            // or the send later fails.
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
