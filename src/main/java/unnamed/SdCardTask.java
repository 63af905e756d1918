/*
 * A queue task that flushes a SdCardWriter's pending data to the SD card. It does nothing when no
 * data is pending or the card is unavailable. Any exception thrown while writing is logged and not
 * passed on to the queue.
 */
package unnamed;

import android.util.Log;

class SdCardTask extends TaskQueue.Task {

    SdCardTask(SdCardWriter event) {
        super();
        mEvent = event;
    }

    @Override
    public void execute() {
        // pending is a static field of SdCardWriter, so this checks data shared by all writers,
        // not data held by mEvent alone.
        if (SdCardWriter.pending.isEmpty()) {
            return;
        }
        try {
            if (!StorageUtils.isSdCardAvailable()) {
                Log.w(mEvent.tag, "SDCard is unavailable.");
                return;
            }
            mEvent.writeToSdCard();
        } catch (Exception e) {
            Log.e(mEvent.tag, "", e);
        }
    }

    final SdCardWriter mEvent;
}
