/*
 * Immutable record of one push event: its item list, a millisecond timestamp and an id. A subclass
 * of the self-typed Builder supplies the values, and the protected constructor copies them. The
 * timestamp defaults to the builder's creation time and eventId to a value from a helper call.
 * addBaseParams lets subclasses attach the id and time to an EventParams under the short keys ei
 * and ts.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * {@link PushEvent}是数据结构，表示某个事件及其所包含的事件项信息。
 */
public class PushEvent {

    /**
     * Event item list.
     */
    protected final List<EventItem> events;

    /**
     * Timestamp.
     */
    protected final long timestamp;

    /**
     * ID to identify that event.
     */
    protected final String eventId;


    /**
     * Passes the builder's list, its id and whether the id is non-empty to helper calls before
     * copying the fields; the list is stored by reference, not copied.
     */
    protected PushEvent(final Builder<?> builder) {
        com.meizu.cloud.pushsdk.c.f.u14ca.Ⳁ(builder.events);
        com.meizu.cloud.pushsdk.c.f.u14ca.Ⳁ(builder.eventId);
        com.meizu.cloud.pushsdk.c.f.u14ca.ᓊ(!builder.eventId.isEmpty(), "eventId cannot be empty");

        events = builder.events;
        timestamp = builder.timestamp;
        eventId = builder.eventId;
    }

    /**
     * 获取事件项列表。
     */
    public List<EventItem> getEvents() {
        // Returns a fresh ArrayList on each call, so callers cannot change the stored list through
        // it.
        return new ArrayList<EventItem>(events);
    }

    /**
     * 获取时间戳（单位毫秒）。
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * 获取事件ID。
     */
    public String getEventId() {
        return eventId;
    }

    /**
     * 添加公共参数。
     *
     * @param params 源EventParams。
     * @return     加入“ei”和“ts”的EventParams，分别表示事件ID和时间戳。
     */
    protected EventParams addBaseParams(EventParams params) {
        // Mutates and returns the same params object; for a timestamp of 1000 it adds ts="1000"
        // next to ei.
        params.add("ei", getEventId());
        params.add("ts", Long.toString(getTimestamp()));

        return params;
    }

    /**
     * 用来管理{@link PushEvent}
     *
     * @param <T> 应返回{@link Builder}子类的实际类型。
     */
    public static abstract class Builder<T extends Builder<T>> {

        private List<EventItem> events = new LinkedList<EventItem>();
        /**
         * Taken when the builder is created, not when the event is built; setTimestamp overrides
         * it.
         */
        private long timestamp = System.currentTimeMillis();
        private String eventId = com.meizu.cloud.pushsdk.c.f.u16a4.Ṇ();


        /**
         * 设置事件时间戳（单位毫秒）。
         * <p>时间戳是自事件构造时默认获取，也可通过此方法修改。
         *
         * @param timestamp 事件时间戳（单位毫秒）。
         * @return          返回自己（用于链式调用）。
         */
        public T setTimestamp(final long timestamp) {
            this.timestamp = timestamp;
            // Returning self() keeps the concrete builder type, so chained calls can still reach
            // subclass setters.
            return self();
        }


        protected abstract T self();
    }

}
