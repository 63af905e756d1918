/*
 * Serves the shared sensors tracker's values through the EcpmProvider interface. Each getter
 * fetches the tracker from ToolBootstrap on every call, so results reflect whatever the tracker
 * holds at that moment.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.bucket.ToolBootstrap;

/**
 * Registered with ARouter under this path, so callers can look the provider up without a direct
 * reference to this class.
 */
@Route(path = "/toolecpm/ecpm")
public class EcpmServiceImpl implements EcpmProvider {


    @Override
    public EventLogger getEventLogger() {
        return ToolBootstrap.getSensorsTracker().getEventLogger();
    }

    @Override
    public String getAppId() {
        return ToolBootstrap.getSensorsTracker().getAppId();
    }

    @Override
    public String getChannel() {
        return ToolBootstrap.getSensorsTracker().getChannel();
    }

    @Override
    public String getUserKey() {
        return ToolBootstrap.getSensorsTracker().getUserKey();
    }

    @Override
    public boolean isDebug() {
        return ToolBootstrap.getSensorsTracker().isDebug();
    }

    @Override
    public String getShareText() {
        return ToolBootstrap.getSensorsTracker().getShareText();
    }

    @Override
    public boolean isLogin() {
        return ToolBootstrap.getSensorsTracker().isLogin();
    }

    /**
     * Nothing to set up here; the getters work without a prior init call.
     */
    @Override
    public void init(Context context) {

    }


}
