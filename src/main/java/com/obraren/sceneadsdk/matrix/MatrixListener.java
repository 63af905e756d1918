package com.obraren.sceneadsdk.matrix;

import androidx.annotation.Nullable;

public interface MatrixListener {

    /**
     * 矩阵接收到分发的应用。
     * @param packageName 包名
     */
    void onNewData(@Nullable String packageName, @Nullable String data);

    /**
     * 暂存的分发任务。
     * 比如接收到分发任务的时候还没有监听者，那么先暂存起来。
     */
    void onStoredData(@Nullable String packageName, @Nullable String data);
}
