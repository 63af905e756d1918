/*
 * Holds two shared, size-capped FIFO buffers, each guarded by locking on the list itself. Events
 * are added one at a time and handed off in bulk by drainEvents, while strings arrive in batches
 * and are trimmed after insertion.
 */
package com.bytedance.applog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

public class EventQueue {
    public static final LinkedList<Event> eventQueue = new LinkedList<>();
    public static final LinkedList<String> stringQueue = new LinkedList<>();

    public static void addEvent(Event event) {
        synchronized (eventQueue) {
            // The oldest event is dropped before adding, so a full queue stays at 301 entries: at
            // 301 it polls to 300, then adds back to 301.
            if (eventQueue.size() > 300) {
                eventQueue.poll();
            }
            eventQueue.add(event);
        }
    }

    public static void addStrings(String[] strings) {
        synchronized (stringQueue) {
            stringQueue.addAll(Arrays.asList(strings));
            while (stringQueue.size() > 300) {
                stringQueue.poll();
            }
        }
    }

    public static int drainEvents(ArrayList<Event> listToFill) {
        synchronized (eventQueue) {
            int totalCount = eventQueue.size();
            listToFill.addAll(eventQueue);
            eventQueue.clear();
            return totalCount;
        }
    }
}
