/*
 * MediaPlayer subclass that routes all five player callbacks through one internal ListenerProxy.
 * Events fired before a client listener is set are kept and replayed when it is set. The instance
 * initializer registers the proxy with the superclass, and the overridden setters only store
 * client listeners inside the proxy. For each event type only the latest unreported event is kept,
 * and setting a listener delivers it once and then clears it. release drops all client listeners
 * after the native release.
 */
package unnamed;

import android.media.MediaPlayer;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCipher;

/**
 * 用于拦截Mediaplayer Listener监听事件，未设置监听时暂存事件，设置监听后再回调
 */
public class PlayerListenerMediaPlayer extends MediaPlayer {

    /**
     * Field initializers run before the instance block below, so the proxy exists when it is
     * registered.
     */
    private final ListenerProxy listenerProxy = new ListenerProxy();

    {
        // super is called directly because the overridden setters would only store the proxy as a
        // client listener and never register it with the player.
        super.setOnBufferingUpdateListener(listenerProxy);
        super.setOnCompletionListener(listenerProxy);
        super.setOnVideoSizeChangedListener(listenerProxy);
        super.setOnErrorListener(listenerProxy);
        super.setOnPreparedListener(listenerProxy);
    }

    @Override
    public void release() {
        // Client listeners are cleared after the native release, while any stored pending events
        // stay in the proxy.
        super.release();

        this.listenerProxy.clearListeners();
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        // Storing the listener also replays a pending buffering update at once.
        this.listenerProxy.setBufferingListener(listener);
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.listenerProxy.setCompletionListener(listener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.listenerProxy.setErrorListener(listener);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.listenerProxy.setPreparedListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.listenerProxy.setSizeChangedListener(listener);
    }

    /**
     * Holds one client listener and at most one pending event for each callback type, reusing each
     * pending holder object across events.
     */
    private static final class ListenerProxy implements OnBufferingUpdateListener,
            OnPreparedListener, OnCompletionListener, OnVideoSizeChangedListener, OnErrorListener {

        private OnBufferingUpdateListener bufferingListener;
        private OnPreparedListener preparedListener;
        private OnErrorListener errorListener;
        private OnCompletionListener completionListener;
        private OnVideoSizeChangedListener sizeChangedListener;

        /**
         * Set only when an event arrives with no listener in place, and cleared once it is
         * replayed.
         */
        private PendingPlayer pendingPrepared;
        private BufferingInfo pendingBuffering;
        private ErrorInfo2 pendingError;
        private PendingPlayer pendingCompletion;
        private SizeInfo pendingSize;

        private void clearListeners() {
            this.bufferingListener = null;
            errorListener = null;
            preparedListener = null;
            completionListener = null;
            sizeChangedListener = null;
            LogUtils.logi(null, StringCipher.encodeString(""));
        }


        private void setPreparedListener(final OnPreparedListener preparedListener) {
            this.preparedListener = preparedListener;
            // Replay happens only for a non-null listener, so passing null clears the listener and
            // keeps the pending event.
            if (pendingPrepared != null && preparedListener != null) {
                preparedListener.onPrepared(pendingPrepared.player);
                pendingPrepared = null;
            }
        }

        private void setSizeChangedListener(final OnVideoSizeChangedListener sizeChangedListener) {
            this.sizeChangedListener = sizeChangedListener;
            if (pendingSize != null && sizeChangedListener != null) {
                sizeChangedListener.onVideoSizeChanged(pendingSize.player,
                        pendingSize.width,
                        pendingSize.height);
                pendingSize = null;
            }
        }

        private void setCompletionListener(final OnCompletionListener completionListener) {
            this.completionListener = completionListener;
            if (pendingCompletion != null && completionListener != null) {
                completionListener.onCompletion(pendingCompletion.player);
                pendingCompletion = null;
            }
        }

        private void setBufferingListener(final OnBufferingUpdateListener bufferingListener) {
            this.bufferingListener = bufferingListener;
            if (pendingBuffering != null && bufferingListener != null) {
                bufferingListener.onBufferingUpdate(pendingBuffering.player, pendingBuffering.percent);
                pendingBuffering = null;
            }
        }

        private void setErrorListener(final OnErrorListener errorListener) {
            this.errorListener = errorListener;
            if (pendingError != null && errorListener != null) {
                errorListener.onError(pendingError.player, pendingError.what, pendingError.extra);
                pendingError = null;
            }
        }


        @Override
        public void onBufferingUpdate(MediaPlayer preparedPlayer, int percent) {
            if (bufferingListener != null) {
                bufferingListener.onBufferingUpdate(preparedPlayer, percent);
            } else {
                // Only the latest update survives; for example, 30 then 60 arriving with no
                // listener leaves just 60 to replay.
                if (pendingBuffering == null) {
                    pendingBuffering = new BufferingInfo();
                }
                pendingBuffering.player = preparedPlayer;
                pendingBuffering.percent = percent;
            }
            LogUtils.logi(null, StringCipher.encodeString("") + percent);
        }

        @Override
        public void onCompletion(MediaPlayer preparedPlayer) {
            if (completionListener != null) {
                completionListener.onCompletion(preparedPlayer);
            } else {
                if (pendingCompletion == null) {
                    pendingCompletion = new PendingPlayer();
                }
                pendingCompletion.player = preparedPlayer;
            }
            LogUtils.logi(null, StringCipher.encodeString(""));
        }

        @Override
        public boolean onError(MediaPlayer preparedPlayer, int what, int extra) {
            LogUtils.logi(null, StringCipher.encodeString("") + what + StringCipher.encodeString("") + extra);
            if (errorListener != null) {
                // The client's return value is handed back to MediaPlayer unchanged.
                return errorListener.onError(preparedPlayer, what, extra);
            } else {
                if (pendingError == null) {
                    pendingError = new ErrorInfo2();
                }
                pendingError.player = preparedPlayer;
                pendingError.what = what;
                pendingError.extra = extra;
            }
            // With no error listener the error is stored and false is returned, so MediaPlayer
            // goes on to call onCompletion, which is also stored if no completion listener is set.
            return false;
        }

        @Override
        public void onPrepared(MediaPlayer preparedPlayer) {
            if (preparedListener != null) {
                preparedListener.onPrepared(preparedPlayer);
            } else {
                if (pendingPrepared == null) {
                    pendingPrepared = new PendingPlayer();
                }
                pendingPrepared.player = preparedPlayer;
            }
            LogUtils.logi(null, StringCipher.encodeString(""));
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer preparedPlayer, int width, int height) {
            if (sizeChangedListener != null) {
                sizeChangedListener.onVideoSizeChanged(preparedPlayer, width, height);
            } else {
                if (pendingSize == null) {
                    pendingSize = new SizeInfo();
                }
                pendingSize.player = preparedPlayer;
                pendingSize.width = width;
                pendingSize.height = height;
            }
            LogUtils.logi(null, StringCipher.encodeString("") + width + StringCipher.encodeString("") + height);
        }
    }

    /**
     * Base holder for a pending event's player, and the subclasses add that event's other
     * arguments.
     */
    private static class PendingPlayer {
        protected MediaPlayer player;
    }

    private static final class BufferingInfo extends PendingPlayer {

        private int percent;
    }

    private static final class ErrorInfo2 extends PendingPlayer {

        private int what;
        private int extra;
    }

    private static final class SizeInfo extends PendingPlayer {

        private int height;
        private int width;
    }
}
