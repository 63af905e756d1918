package com.obraren.sceneadsdk.bussiness;

import android.os.Handler;
import android.os.HandlerThread;

import com.obraren.step_obraren.StringDecoder;

class RepeatingTask implements Runnable {

    private Handler handler;
    private long intervalMillis;
    private Runnable task;

    RepeatingTask() {
        // nothing
    }

    @Override
    public void run() {
        if (task != null) {
            task.run();
        }
        if (handler != null) {
            handler.postDelayed(this, intervalMillis);
        }
    }

    public void stop() {
        if (handler == null) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * 开始执行任务
     *
     * @param intervalMillis 间隔时间。毫秒。
     */
    public void start(long intervalMillis) {
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    String name;
                    try {
                        name = StringDecoder.decode("");
                    } catch (Throwable e) {
                        throw new IllegalMonitorStateException();
                    }
                    HandlerThread handlerThread = new HandlerThread(name);
                    handlerThread.start();
                    this.handler = new Handler(handlerThread.getLooper());
                }
            }
        } else {
            handler.removeCallbacksAndMessages(null);
        }
        this.intervalMillis = intervalMillis;
        handler.postDelayed(this, intervalMillis);
    }

    public void setTask(Runnable task) {
        this.task = task;
    }
}
