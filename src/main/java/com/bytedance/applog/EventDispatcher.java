/*
 * Forwards event callbacks to every registered EventListener2 through one lazily created shared
 * instance. onEvent, onEventV1 and onEventV3 each pass their arguments unchanged to all listeners
 * in the set.
 */
package com.bytedance.applog;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class EventDispatcher implements EventListener2 {

    /**
     * Volatile, so the double-checked creation in getInstance hands other threads a fully built
     * object.
     */
    public static volatile EventDispatcher instance;

    /**
     * Loops iterate a copy-on-write snapshot, so adding or removing listeners during a dispatch
     * neither throws nor changes that dispatch. Adding the same listener twice keeps one entry.
     */
    public final CopyOnWriteArraySet<EventListener2> listeners;

    public EventDispatcher() {
        listeners = new CopyOnWriteArraySet<EventListener2>();
    }

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void onEvent(long sessionId, String eventName, JSONObject params) {
        // An exception thrown by one listener propagates out of this method, and the listeners
        // after it are not called.
        for (EventListener2 listener : listeners) {
            listener.onEvent(sessionId, eventName, params);
        }
    }

    @Override
    public void onEventV1(long sessionId, String event) {
        for (EventListener2 listener : listeners) {
            listener.onEventV1(sessionId, event);
        }
    }

    public void addListener(EventListener2 listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(EventListener2 listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onEventV3(long sessionId, String event, JSONObject params) {
        for (EventListener2 listener : listeners) {
            listener.onEventV3(sessionId, event, params);
        }
    }
}
