/*
 * Ties a delayed ad task to EventBus. It subscribes on attach and unsubscribes on detach, and
 * while subscribed an LSEvent whose what value is 1, delivered on the main thread, starts the
 * task. A cached ad counts as valid only when it is both ready and clickable.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.model.event.LSEvent;
import com.obraren.step_obraren.StringCipher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

final class LsEventReceiver extends DelayedAdTask {
    
    LsEventReceiver(@NonNull FlagHolder flagHolder) {
        super(flagHolder);
    }
    
    @Override
    public void onAttach(Context context) {
        // onAttach and onDetach must be paired; EventBus throws if the same object is registered
        // twice without unregistering in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LSEvent event) {
        if (event == null) {
            return;
        }
        
        // Events with any other what value are ignored.
        if (event.getWhat() == 1) {
            onStart();
        }
    }
    
    @Override
    protected boolean isValidAd(ListViewState cache) {
        // Readiness is checked first, so an unready cache is rejected whatever its clickable
        // state.
        if (!cache.isReady()) {
            LogUtils.logd(LOG_TAG, StringCipher.encodeString(""));
            return false;
        }
        
        if (!cache.isClickable()) {
            LogUtils.logd(LOG_TAG, StringCipher.encodeString(""));
            return false;
        }
        
        // got valid object
        return true;
    }
    
    @Override
    protected String getAdTag() {
        return StringCipher.encodeString("");
    }
}
