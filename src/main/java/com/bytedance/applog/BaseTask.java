package com.bytedance.applog;

/**
 * A task that the log runs again and again on its worker: after a success its interval later,
 * after a failure as its retry delays say (0: its interval).
 */
public abstract class BaseTask implements Runnable {
    public final AppContext context;
    private long[] retryDelays;
    private int failCount;

    public BaseTask(AppContext ctx) {
        this.context = ctx;
    }

    public abstract String getTag();

    public abstract boolean isEnabled();

    public abstract long getIntervalMs();

    public abstract long[] newBuffer();

    public abstract boolean syncIfChanged();

    @Override
    public final void run() {
        long next = getIntervalMs();
        if (isEnabled()) {
            if (syncIfChanged()) {
                failCount = 0;
            } else {
                if (retryDelays == null) {
                    retryDelays = newBuffer();
                }
                long delay = retryDelays[Math.min(failCount, retryDelays.length - 1)];
                failCount++;
                if (delay > 0) {
                    next = delay;
                }
                DebugLog.log(getTag() + " failed " + failCount + " times", null);
            }
        }
        context.schedule(this, next);
    }
}
