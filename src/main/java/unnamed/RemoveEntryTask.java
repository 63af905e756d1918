package unnamed;

/**
 * A task of the queue's postDelayed: once its time has come, it goes into the queue.
 */
class RemoveEntryTask implements Runnable {

    private final TaskQueue queue;

    private final TaskQueue.Task task;

    RemoveEntryTask(TaskQueue queue, TaskQueue.Task task) {
        this.queue = queue;
        this.task = task;
    }

    @Override
    public void run() {
        queue.enqueue(task);
    }
}
