package com.obraren.tool.core.bus;

import androidx.lifecycle.MutableLiveData;

import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The tool modules' event bus: each key is a live value that its observers follow.
 */
public final class EventBus2 {

    private static final Map<String, MutableLiveData<Integer>> CHANNELS = new HashMap<>();

    private EventBus2() {
    }

    /** The live value of a key, which its observers follow. */
    public static synchronized MutableLiveData<Integer> channel(String key) {
        MutableLiveData<Integer> channel = CHANNELS.get(key);
        if (channel == null) {
            channel = new MutableLiveData<>();
            CHANNELS.put(key, channel);
        }
        return channel;
    }

    /** Posts an event under its key; its observers get each event, in order, on the main thread. */
    public static void post(String key, int event) {
        ThreadUtils.runInUIThread(() -> channel(key).setValue(event));
    }
}
