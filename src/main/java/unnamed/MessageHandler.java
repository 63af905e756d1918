/*
 * Runs task callbacks on this looper's thread: what 0 calls the Task's onStart and what 1 calls
 * its onFinish.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageHandler extends Handler {
    final TaskQueue owner;
    MessageHandler(TaskQueue owner, Looper looper){
        super(looper);
        this.owner = owner;
    }
    @Override
    public void handleMessage(Message msg) {
        // The cast happens before the switch, so every message must carry a Task in obj.
        final TaskQueue.Task task = (TaskQueue.Task) msg.obj;
        switch (msg.what){
            case 0:
                task.onStart();
                break;
            case 1:
                task.onFinish();
                break;
        }
        super.handleMessage(msg);
    }
}
