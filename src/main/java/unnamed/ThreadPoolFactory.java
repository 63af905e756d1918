/*
 * Creates ThreadPoolExecutors whose threads are named from a pool name and forced to non-daemon,
 * normal priority through NamedThreadFactory. Fixed pools use core equal to maximum with
 * core-thread timeout allowed, so they shrink to zero threads after 15 idle seconds. Cached pools
 * hand each task straight to a thread.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolFactory {

  private static final int KEEP_ALIVE_SECONDS = 15;

  public static ThreadPoolExecutor createPool(int threadNums, LinkedBlockingQueue<Runnable> workQueue,
      String poolName) {
    // With an unbounded LinkedBlockingQueue the maximum never matters: threads are created up to
    // threadNums, then tasks wait in the queue.
    ThreadPoolExecutor threadPool = new ThreadPoolExecutor(threadNums, threadNums,
        KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
        workQueue, new NamedThreadFactory(poolName));
    threadPool.allowCoreThreadTimeOut(true);
    return threadPool;
  }

  public static ThreadPoolExecutor newCachedThreadPool(String poolName) {
    // A SynchronousQueue holds no tasks, so each submit that finds no idle thread starts a new
    // one; idle threads die after 15 seconds.
    return new ThreadPoolExecutor(0, Integer.MAX_VALUE,
        KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
        new SynchronousQueue<Runnable>(), new NamedThreadFactory(poolName));
  }

  public static ThreadPoolExecutor newFixedThreadPool(int threadNums, String poolName) {
    return createPool(threadNums, new LinkedBlockingQueue<Runnable>(),
        poolName);
  }

  static class NamedThreadFactory implements ThreadFactory {
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final ThreadGroup threadGroup;
    private final AtomicInteger threadCounter = new AtomicInteger(1);
    private final String namePrefix;

    NamedThreadFactory(String poolName) {
      // The thread group is captured from whichever thread constructs the factory.
      this.threadGroup = Thread.currentThread().getThreadGroup();
      this.namePrefix = ThreadNames.makePrefix(poolName);
    }

    @Override public Thread newThread(Runnable runnable) {
      Thread thread =
          new Thread(this.threadGroup, runnable, this.namePrefix + this.threadCounter.getAndIncrement(), 0L);
      // New threads inherit daemon status and priority from the creating thread, so both are reset
      // explicitly.
      if (thread.isDaemon()) {
        thread.setDaemon(false);
      }
      if (thread.getPriority() != Thread.NORM_PRIORITY) {
        thread.setPriority(Thread.NORM_PRIORITY);
      }
      return thread;
    }
  }
}
