/*
 * Records moments in an ad's lifecycle as SystemClock.elapsedRealtime milliseconds since boot.
 * Each mark method stores the current time in one field, and the getters turn pairs of marks into
 * durations. Every duration is clamped at 0, so it reads 0 when the later mark is unset or earlier
 * than the other. If the subtracted mark is still 0, the result is the raw elapsed time of the
 * other mark. Offset is only stored and returned for callers.
 */
package unnamed;

import android.os.SystemClock;

/**
 * time slice
 */
public class PhaseTimer {
    private long requestedAt;
    private long sentAt;
    private long fetchedAt;

    private long readyAt;
    private long renderedAt;
    private long failedAt;
    private long offset;
    private long shownAt;
    private long clickedAt;
    private long loadedAt;
    private long endedAt;
    private long finishedAt;
    private long startAt;
    private long startedAt;
    private long stoppedAt;
    private long pausedAt;
    private long resumedAt;
    private long createdAt;
    private long reserved;

    public PhaseTimer() {
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getEndTime() {
        // Falls back to the time set by markReported when markFinished was never called.
        return finishedAt != 0 ? finishedAt : requestedAt;
    }

    public void markReported() {
        requestedAt = SystemClock.elapsedRealtime();
    }

    public void markSent() {
        sentAt = SystemClock.elapsedRealtime();
    }

    public void markFetched() {
        fetchedAt = SystemClock.elapsedRealtime();
    }

    public void markStart() {
        startAt = SystemClock.elapsedRealtime();
    }

    public void markLoaded() {
        loadedAt = SystemClock.elapsedRealtime();
    }

    public void markReady() {
        readyAt = SystemClock.elapsedRealtime();
    }

    public void markEnded() {
        endedAt = SystemClock.elapsedRealtime();
    }

    public void markStarted() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void markStopped() {
        stoppedAt = SystemClock.elapsedRealtime();
    }

    public void markRendered() {
        renderedAt = SystemClock.elapsedRealtime();
    }

    public void markClicked() {
        clickedAt = SystemClock.elapsedRealtime();
    }

    public void markFinished() {
        finishedAt = SystemClock.elapsedRealtime();
    }

    public void markShown() {
        shownAt = SystemClock.elapsedRealtime();
    }

    public void markFailed() {
        failedAt = SystemClock.elapsedRealtime();
    }

    public void markResumed() {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void markPaused() {
        pausedAt = SystemClock.elapsedRealtime();
    }

    public void markCreated() {
        createdAt = SystemClock.elapsedRealtime();
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getOffset() {
        return offset;
    }

    public long getLoadDuration() {
        return Math.max(0, loadedAt - startAt);
    }

    public long getSendDuration() {
        // Measured from endedAt to startedAt, so it is positive only when markStarted was called
        // after markEnded.
        return Math.max(0, startedAt - endedAt);
    }

    public long getReadyDelay() {
        return Math.max(0, readyAt - fetchedAt);
    }

    public long getFailDelay() {
        return Math.max(0, renderedAt - failedAt);
    }

    public long getShowDelay() {
        return Math.max(0, shownAt - clickedAt);
    }

    public long getTotalDuration() {
        long total = finishedAt - createdAt;
        if (total <= 0) {
            // Example: createdAt 1000, finishedAt unset and requestedAt 1500 give a first
            // difference of -1000, so the fallback returns 500.
            total = requestedAt - createdAt;
        }
        return Math.max(0, total);
    }

    public long getPausedDuration() {
        // Runs from the resume mark to the pause mark, so it is positive only when markPaused
        // follows markResumed.
        return Math.max(0, pausedAt - resumedAt);
    }

    public long getGapDuration() {
        // Runs from markSent to markStopped; if markStopped comes first, it clamps to 0.
        return Math.max(0, stoppedAt - sentAt);
    }
}
