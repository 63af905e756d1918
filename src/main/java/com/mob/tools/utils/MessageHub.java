/*
 * Swaps in a Handler.Callback, once, when the class is first initialized, for example on the first
 * addListener call. The callback sits on the handler held in the mH field of the object returned
 * by ActivityThreadHelper.currentActivityThread(). Each message that handler dispatches goes first
 * to every registered listener and then to the callback that was installed before. Messages with
 * what codes 100 to 155 (117 excepted) reach the matching onMessageNNN hook; all other codes reach
 * no hook and go only to the earlier callback. The static listeners set is guarded by its own
 * monitor: add and remove change it, while dispatch works on a copy. Failures during installation
 * or inside a listener are logged and never propagate.
 */
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Message;

import com.mob.tools.ToolsLog;

import java.util.HashSet;

/**
 * 消息中心，拦截主线程Handler的消息并分发给已注册的侦听器
 */
public class MessageHub {
    /**
     * Shared by all callers and guarded by its own monitor. Being a set, a listener added twice,
     * by its equals and hashCode, is registered once and gets each message once.
     */
    private static HashSet<MessageListener> listeners = new HashSet<MessageListener>();

    static {
        try {
            // messageCenter is captured by the callback and passed as the first argument of every
            // hook, so listeners receive the same object each time.
            final Object messageCenter = ActivityThreadHelper.currentActivityThread();
            final Object target = DeviceIdProvider.getFieldValue(messageCenter, "mH");
            // The same assembled name is used both to read the earlier callback and to write the
            // replacement, so both steps act on one field.
            final String field = new StringBuilder().append("mC").append("al").append("lb").append("ac")
                    .append("k").toString();
            // The earlier callback is kept and may be null. The replacement delegates to it after
            // the listeners have run.
            final Handler.Callback callback = (Handler.Callback) DeviceIdProvider.getFieldValue(target, field);
            // 替换原有回调：先分发给侦听器，再交给原回调处理
            DeviceIdProvider.setFieldValue(target, field, new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {
                    // The copy is taken under the monitor and iterated outside it. Listeners can
                    // then add or remove listeners during a hook without a
                    // ConcurrentModificationException, and changes take effect from the next
                    // message.
                    final MessageListener[] snapshot;
                    synchronized (listeners) {
                        snapshot = listeners.toArray(new MessageListener[0]);
                    }
                    // Listeners are called in HashSet iteration order, not in the order they were
                    // registered.
                    for (MessageListener listener : snapshot) {
                        // The try is per listener, so one failing listener is logged and the rest
                        // still receive the message.
                        try {
                            // Each message calls exactly one hook per listener, chosen by its what
                            // code. The target and msg objects are handed over unchanged.
                            switch (msg.what) {
                                case 100: {
                                    listener.onMessage100(messageCenter, msg);
                                }
                                break;
                                case 101: {
                                    listener.onMessage101(messageCenter, msg);
                                }
                                break;
                                case 102: {
                                    listener.onMessage102(messageCenter, msg);
                                }
                                break;
                                case 103: {
                                    listener.onMessage103(messageCenter, msg);
                                }
                                break;
                                case 104: {
                                    listener.onMessage104(messageCenter, msg);
                                }
                                break;
                                case 105: {
                                    listener.onMessage105(messageCenter, msg);
                                }
                                break;
                                case 106: {
                                    listener.onMessage106(messageCenter, msg);
                                }
                                break;
                                case 107: {
                                    listener.onMessage107(messageCenter, msg);
                                }
                                break;
                                case 108: {
                                    listener.onMessage108(messageCenter, msg);
                                }
                                break;
                                case 109: {
                                    listener.onMessage109(messageCenter, msg);
                                }
                                break;
                                case 110: {
                                    listener.onMessage110(messageCenter, msg);
                                }
                                break;
                                case 111: {
                                    listener.onMessage111(messageCenter, msg);
                                }
                                break;
                                case 112: {
                                    listener.onMessage112(messageCenter, msg);
                                }
                                break;
                                case 113: {
                                    listener.onMessage113(messageCenter, msg);
                                }
                                break;
                                case 114: {
                                    listener.onMessage114(messageCenter, msg);
                                }
                                break;
                                case 115: {
                                    listener.onMessage115(messageCenter, msg);
                                }
                                break;
                                case 116: {
                                    listener.onMessage116(messageCenter, msg);
                                }
                                break;
                                // No case exists for 117, so a message with that code reaches no
                                // listener hook and only goes on to the earlier callback.
                                case 118: {
                                    listener.onMessage118(messageCenter, msg);
                                }
                                break;
                                case 119: {
                                    listener.onMessage119(messageCenter, msg);
                                }
                                break;
                                case 120: {
                                    listener.onMessage120(messageCenter, msg);
                                }
                                break;
                                case 121: {
                                    listener.onMessage121(messageCenter, msg);
                                }
                                break;
                                case 122: {
                                    listener.onMessage122(messageCenter, msg);
                                }
                                break;
                                case 123: {
                                    listener.onMessage123(messageCenter, msg);
                                }
                                break;
                                case 124: {
                                    listener.onMessage124(messageCenter, msg);
                                }
                                break;
                                case 125: {
                                    listener.onMessage125(messageCenter, msg);
                                }
                                break;
                                case 126: {
                                    listener.onMessage126(messageCenter, msg);
                                }
                                break;
                                case 127: {
                                    listener.onMessage127(messageCenter, msg);
                                }
                                break;
                                case 128: {
                                    listener.onMessage128(messageCenter, msg);
                                }
                                break;
                                case 129: {
                                    listener.onMessage129(messageCenter, msg);
                                }
                                break;
                                case 130: {
                                    listener.onMessage130(messageCenter, msg);
                                }
                                break;
                                case 131: {
                                    listener.onMessage131(messageCenter, msg);
                                }
                                break;
                                case 132: {
                                    listener.onMessage132(messageCenter, msg);
                                }
                                break;
                                case 133: {
                                    listener.onMessage133(messageCenter, msg);
                                }
                                break;
                                case 134: {
                                    listener.onMessage134(messageCenter, msg);
                                }
                                break;
                                case 135: {
                                    listener.onMessage135(messageCenter, msg);
                                }
                                break;
                                case 136: {
                                    listener.onMessage136(messageCenter, msg);
                                }
                                break;
                                case 137: {
                                    listener.onMessage137(messageCenter, msg);
                                }
                                break;
                                case 138: {
                                    listener.onMessage138(messageCenter, msg);
                                }
                                break;
                                case 139: {
                                    listener.onMessage139(messageCenter, msg);
                                }
                                break;
                                case 140: {
                                    listener.onMessage140(messageCenter, msg);
                                }
                                break;
                                case 141: {
                                    listener.onMessage141(messageCenter, msg);
                                }
                                break;
                                case 142: {
                                    listener.onMessage142(messageCenter, msg);
                                }
                                break;
                                case 143: {
                                    listener.onMessage143(messageCenter, msg);
                                }
                                break;
                                case 144: {
                                    listener.onMessage144(messageCenter, msg);
                                }
                                break;
                                case 145: {
                                    listener.onMessage145(messageCenter, msg);
                                }
                                break;
                                case 146: {
                                    listener.onMessage146(messageCenter, msg);
                                }
                                break;
                                case 147: {
                                    listener.onMessage147(messageCenter, msg);
                                }
                                break;
                                case 148: {
                                    listener.onMessage148(messageCenter, msg);
                                }
                                break;
                                case 149: {
                                    listener.onMessage149(messageCenter, msg);
                                }
                                break;
                                case 150: {
                                    listener.onMessage150(messageCenter, msg);
                                }
                                break;
                                case 151: {
                                    listener.onMessage151(messageCenter, msg);
                                }
                                break;
                                case 152: {
                                    listener.onMessage152(messageCenter, msg);
                                }
                                break;
                                case 153: {
                                    listener.onMessage153(messageCenter, msg);
                                }
                                break;
                                case 154: {
                                    listener.onMessage154(messageCenter, msg);
                                }
                                break;
                                case 155: {
                                    listener.onMessage155(messageCenter, msg);
                                }
                                break;
                            }
                        } catch (Throwable t) {
                            ToolsLog.getInstance().logError(t);
                        }
                    }
                    // Listeners cannot consume a message; only the earlier callback's result is
                    // returned. With no earlier callback this returns false, and Handler then runs
                    // its own handleMessage as usual.
                    return callback != null && callback.handleMessage(msg);
                }
            });
        } catch (Throwable t) {
            // An installation failure is logged and swallowed, so class initialization still
            // completes and the listener methods remain usable.
            ToolsLog.getInstance().logError(t);
        }
    }

    /** 添加消息侦听器 */
    public static void addListener(MessageListener listener) {
        // Safe to call from any thread. A listener added while a message is being dispatched first
        // receives the next message, since dispatch uses a copy.
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /** 移除消息侦听器 */
    public static void removeListener(MessageListener listener) {
        // Removal is by equals. A listener in the middle of a dispatch may still get the current
        // message because it is in that dispatch's copy.
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Every hook has an empty default, so subclasses override only the codes they care about.
     * Hooks run on whatever thread dispatches the handler's messages, before the earlier callback
     * sees the message.
     */
    public static abstract class MessageListener {

        /**
         * target is the object captured at installation and msg is the message being dispatched.
         * The same signature applies to every hook below.
         */
        protected void onMessage100(Object target, Message msg) {
        }

        protected void onMessage101(Object target, Message msg) {
        }

        protected void onMessage102(Object target, Message msg) {
        }

        protected void onMessage103(Object target, Message msg) {
        }

        protected void onMessage104(Object target, Message msg) {
        }

        protected void onMessage105(Object target, Message msg) {
        }

        protected void onMessage106(Object target, Message msg) {
        }

        protected void onMessage107(Object target, Message msg) {
        }

        protected void onMessage108(Object target, Message msg) {
        }

        protected void onMessage109(Object target, Message msg) {
        }

        protected void onMessage110(Object target, Message msg) {
        }

        protected void onMessage111(Object target, Message msg) {
        }

        protected void onMessage112(Object target, Message msg) {
        }

        protected void onMessage113(Object target, Message msg) {
        }

        protected void onMessage114(Object target, Message msg) {
        }

        protected void onMessage115(Object target, Message msg) {
        }

        protected void onMessage116(Object target, Message msg) {
        }

        protected void onMessage118(Object target, Message msg) {
        }

        protected void onMessage119(Object target, Message msg) {
        }

        protected void onMessage120(Object target, Message msg) {
        }

        protected void onMessage121(Object target, Message msg) {
        }

        protected void onMessage122(Object target, Message msg) {
        }

        protected void onMessage123(Object target, Message msg) {
        }

        protected void onMessage124(Object target, Message msg) {
        }

        protected void onMessage125(Object target, Message msg) {
        }

        protected void onMessage126(Object target, Message msg) {
        }

        protected void onMessage127(Object target, Message msg) {
        }

        protected void onMessage128(Object target, Message msg) {
        }

        protected void onMessage129(Object target, Message msg) {
        }

        protected void onMessage130(Object target, Message msg) {
        }

        protected void onMessage131(Object target, Message msg) {
        }

        protected void onMessage132(Object target, Message msg) {
        }

        protected void onMessage133(Object target, Message msg) {
        }

        protected void onMessage134(Object target, Message msg) {
        }

        protected void onMessage135(Object target, Message msg) {
        }

        protected void onMessage136(Object target, Message msg) {
        }

        protected void onMessage137(Object target, Message msg) {
        }

        protected void onMessage138(Object target, Message msg) {
        }

        protected void onMessage139(Object target, Message msg) {
        }

        protected void onMessage140(Object target, Message msg) {
        }

        protected void onMessage141(Object target, Message msg) {
        }

        protected void onMessage142(Object target, Message msg) {
        }

        protected void onMessage143(Object target, Message msg) {
        }

        protected void onMessage144(Object target, Message msg) {
        }

        protected void onMessage145(Object target, Message msg) {
        }

        protected void onMessage146(Object target, Message msg) {
        }

        protected void onMessage147(Object target, Message msg) {
        }

        protected void onMessage148(Object target, Message msg) {
        }

        protected void onMessage149(Object target, Message msg) {
        }

        protected void onMessage150(Object target, Message msg) {
        }

        protected void onMessage151(Object target, Message msg) {
        }

        protected void onMessage152(Object target, Message msg) {
        }

        protected void onMessage153(Object target, Message msg) {
        }

        protected void onMessage154(Object target, Message msg) {
        }

        protected void onMessage155(Object target, Message msg) {
        }

    }
}
