/*
 * Process-wide listener list. It keeps distinct non-null listeners, and notifyListeners calls
 * onEvent on each one in the order they were added. Every method locks the one instance. Adding a
 * new listener or clearing the list from inside onEvent changes the list mid-loop and throws
 * ConcurrentModificationException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听器列表
 */
public class ListenerRegistry {

    private List<Listener> listeners = new ArrayList<>();

    private ListenerRegistry() {}

    private static final class Holder {
        /**
         * Holder idiom: the instance is built when getInstance first touches Holder, and class
         * initialization makes that thread-safe.
         */
        private static final ListenerRegistry INSTANCE = new ListenerRegistry();
    }

    public static ListenerRegistry getInstance() {
        return ListenerRegistry.Holder.INSTANCE;
    }

    /**
     * 添加监听
     * @param listener 监听
     */
    public synchronized void addListener(Listener listener) {
        // Duplicates are found with equals, so a listener added twice is notified only once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 清空列表
     */
    public synchronized void clearListeners() {
        listeners.clear();
    }

    /**
     * 通知监听
     */
    public synchronized void notifyListeners() {
        for (Listener listener : listeners) {
            if (listener != null) {
                listener.onEvent();
            }
        }
    }

    /**
     * 回调接口
     */
    public interface Listener {
        void onEvent();
    }
}
