/*
 * Holds an exclusive java.nio lock on a lock file so that one holder at a time can run guarded
 * work. Callers call open first, then tryLock2, lockWithTimeout or runIfLocked, and finally unlock
 * or close. Every public method synchronizes on the instance, so stream and fileLock always change
 * together. When a lock attempt throws OverlappingFileLockException, meaning another channel in
 * this JVM already holds an overlapping lock, the attempt is retried at fixed intervals until a
 * deadline. Any attempt that fails this way releases the lock and closes the stream, so open must
 * be called again before the next lock.
 */
package com.mob.tools.utils;

import android.os.SystemClock;

import com.mob.tools.ToolsLog;

import java.io.FileOutputStream;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

/**
 * 文件锁，提供了等待解锁的机制
 */
public class FileLocker {
    // 当前已经获得并正持有的文件锁
    private FileLock fileLock;
    // 打开文件使用的流
    private FileOutputStream stream;

    /**
     * 打开指定路径的文件
     * @param lockFilePath 要打开的文件路径
     */
    public synchronized void open(String lockFilePath) {
        // The stream is kept only for its channel. The file's contents are never used, and opening
        // it for output truncates them.
        try {
            // 使用输出流，即便文件没有创建也会创建一个
            stream = new FileOutputStream(lockFilePath);
        } catch (Throwable t) {
            // The constructor threw, so stream was not assigned here. This branch only closes a
            // stream left from an earlier open and leaves the locker unopened.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable e) {
                }
                stream = null;
            }
        }
    }

    /**
     * 关闭文件
     */
    public synchronized void close() {
        // Closing a locker that is not open does nothing.
        if (stream == null) {
            return;
        }
        // Releasing first also clears fileLock, so a later lock attempt does not see a stale lock.
        unlock();
        try {
            stream.close();
        } catch (Throwable t) {
        }
        stream = null;
    }

    /**
     * 使用默认超时时间尝试加锁，若文件没有打开则返回false
     * @return 取锁结果，true：表示成功取到锁；false：失败
     */
    public synchronized boolean tryLock2(boolean shared) {
        // tryLock2(true) waits up to 1000 ms and tryLock2(false) up to 500 ms, retrying every 16
        // ms. For example, 500 / 16 gives about 31 retries at most, and sleep overhead makes it
        // fewer.
        return lockWithTimeout(shared, shared ? 1000 : 500, 16);
    }

    /**
     * 尝试锁定已经打开的文件，若文件没有打开，则直接返回false；取锁失败时会释放锁并关闭文件
     * @param shared true：阻塞等待获取锁，false：立即尝试获取锁
     * @param timeout 超时时间，单位为毫秒
     * @param time2sleep 重试的时候每次等待多少时间
     * @return 取锁结果，true：表示成功取到锁；false：失败
     */
    public synchronized boolean lockWithTimeout(boolean shared, long timeout, long time2sleep) {
        // Precondition: open must have succeeded. Otherwise this returns false without touching
        // any state.
        if (stream == null) {
            return false;
        }

        boolean ret = false;
        // 第一次尝试锁定文件，出现OverlappingFileLockException时才进入重试
        try {
            // If the file is locked by another process, tryLock returns null and ret becomes
            // false; that result is returned with no retry and the stream left open. lock()
            // instead blocks until that process lets go.
            ret = lockChannel(shared);

        } catch (Throwable t) {
            // Only an overlap with a positive timeout enters the retry loop. Any other throwable,
            // or a timeout of zero or less, goes straight to the cleanup below.
            if (timeout > 0 && t instanceof OverlappingFileLockException) {
                // 进入等待逻辑
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // elapsedRealtime is monotonic, so the deadline is not moved by changes to the
                // wall clock.
                long expired = elapsedRealtime + timeout;
                while (true) {
                    if (timeout > 0) {
                        // 每次尝试间隔时间
                        try {
                            Thread.sleep(time2sleep);
                        } catch (Throwable e) {
                        }
                        // 重试锁定文件
                        try {
                            // timeout now holds the time left at this attempt. For example, with
                            // 500 ms and three 16 ms sleeps, it is about 452.
                            timeout = expired - SystemClock.elapsedRealtime();
                            ret = lockChannel(shared);
                        } catch (Throwable t2) {
                            // Another overlap keeps looping. Once the deadline has passed, it is
                            // logged here, and the next pass skips the sleep and reaches the
                            // break.
                            if (t2 instanceof OverlappingFileLockException) {
                                if (timeout <= 0) {
                                    ToolsLog.getInstance().logMessage("OverlappingFileLockException and timeout");
                                }
                            } else {
                                ToolsLog.getInstance().logError(t);
                                // Any other error forces timeout to -1. The next pass then skips
                                // retrying and falls through to the cleanup.
                                timeout = -1;
                            }
                            continue;
                        }
                    }

                    // 未超时则直接返回本次加锁的结果，超时则释放资源并返回false
                    if (timeout > 0) {
                        // ret can be false here when tryLock returned null. That result is
                        // returned without more retries and with the stream still open.
                        return ret;
                    }
                    break;
                }
            } else {
                ToolsLog.getInstance().logError(t);
            }

            // Reached after the deadline, after a non-overlap error, or when no wait was allowed.
            // The caller must call open again before locking.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (Throwable e) {
                }
                fileLock = null;
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable e) {
                }

                stream = null;
            }
            return false;
        }

        return ret;
    }

    /**
     * 对文件加锁，加锁成功后执行代码块，执行后不会自动释放锁
     * @param shared true：阻塞等待获取锁，false：立即尝试获取锁
     * @param run 加锁成功后执行的代码块
     */
    public synchronized void runIfLocked(Runnable run, boolean shared) {
        // run executes while this instance's monitor is held, so every other synchronized call on
        // this locker waits until it returns. Anything run throws propagates to the caller.
        if (tryLock2(shared)) {
            if (run != null) {
                run.run();
            }
        }
    }

    // 仅由lockWithTimeout调用，文件没有打开时会抛出异常
    private boolean lockChannel(boolean shared) throws Throwable {
        // Both branches request an exclusive lock over the whole file; shared only chooses between
        // blocking and non-blocking. fileLock is assigned before the result is checked, so it is
        // null whenever tryLock fails.
        boolean ret = false;
        if (shared) {
            // 阻塞直到获得锁
            fileLock = stream.getChannel().lock();
        } else {
            // 立即尝试加锁，无法获得时返回null
            fileLock = stream.getChannel().tryLock();
        }

        // A null lock here only comes from tryLock when another process holds the lock. lock()
        // either returns a lock or throws.
        if (fileLock != null) {
            ret = true;
        }

        return ret;
    }

    /**
     * 释放当前文件锁
     */
    public synchronized void unlock() {
        // Unlocking without a held lock does nothing. The stream stays open in every case, so the
        // lock can be taken again without reopening.
        if (fileLock == null) {
            return;
        }
        try {
            fileLock.release();
        } catch (Throwable e) {
        }
        fileLock = null;
    }
}
