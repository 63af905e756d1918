package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class TaskQueue {

    // create task for later using
    public static abstract class Task {

        public void onStart() {
        }

        public abstract void execute();

        public void onFinish() {
        }
    }

    // stopped
    private volatile boolean stopped = false;
    // daemon thread
    private final boolean daemon;
    // timeout secs
    private int timeout = 0;

    // worker thread
    private WorkerThread worker;
    private Handler handler = new MessageHandler(this, Looper.getMainLooper());

    public TaskQueue() {
        this(false);// normal thread
    }

    /**
     * @param daemon: whether make thread daemon
     */
    public TaskQueue(boolean daemon) {
        this(daemon, 0);
    }

    /**
     * @param daemon: whether make thread daemon
     * @param timeout: timeout for inactive
     */
    public TaskQueue(boolean daemon, int timeout) {
        this.daemon = daemon;
        this.timeout = timeout;
    }

    /**
     * reset to release thread resource
     */
    private synchronized void reset() {
        worker = null;
        stopped = true;
    }

    /**
     * enqueue request to the queue, starting the worker thread if needed
     */
    public synchronized void enqueue(Task task) {
        if (worker == null) {
            worker = new WorkerThread();
            worker.setDaemon(daemon);
            stopped = false;
            worker.start();
        }
        worker.add(task);
    }

    /**
     * @param task task
     * @param delta delta time
     */
    public void postDelayed(Task task, long delta) {
        handler.postDelayed(new RemoveEntryTask(this, task), delta);
    }

    private volatile Task currentTask;

    private class WorkerThread extends Thread {
        private final LinkedBlockingQueue<Task> queue = new LinkedBlockingQueue<Task>();

        public WorkerThread() {
            super("PackageProcessor");
        }

        @Override
        public void run() {
            long poll = timeout > 0 ? timeout : Long.MAX_VALUE;
            while (!stopped) {
                try {
                    // poll other task to start
                    currentTask = queue.poll(poll, TimeUnit.SECONDS);
                    // retrieve timeout
                    if (currentTask == null) {
                        if (timeout > 0) {
                            synchronized (TaskQueue.this) {
                                if (queue.isEmpty()) {
                                    reset();// set stopped flag
                                }
                            }
                        }
                        continue;
                    }
                    // message task start
                    Message message = handler.obtainMessage(0, currentTask);
                    handler.sendMessage(message);
                    // start task to execute
                    currentTask.execute();

                    // message task finish
                    message = handler.obtainMessage(1, currentTask);
                    handler.sendMessage(message);
                } catch (InterruptedException | RuntimeException e) {
                    ThriftLogger.error(e);
                }
            }
        }

        /**
         * @param task task
         */
        public void add(Task task) {
            queue.add(task);
        }
    }

}
