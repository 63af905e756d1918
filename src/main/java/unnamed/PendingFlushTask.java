/*
 * Task that moves every queued request out of PendingFlushRegistry.pending under its lock, then
 * flushes the copy outside the lock with the stored context.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

final class PendingFlushTask extends TaskQueue.Task {
  final Context context;

  PendingFlushTask(Context context) {
    this.context = context;
  }

  @Override
  public void execute() {
    ArrayList pendingRequests;
    synchronized (PendingFlushRegistry.lock) {
      pendingRequests = new ArrayList<>(PendingFlushRegistry.pending);
      PendingFlushRegistry.pending.clear();
    }
    PendingFlushRegistry.flush(context, pendingRequests);
  }
}
