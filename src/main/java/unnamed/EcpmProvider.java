package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** What the eCPM module reads of the app (route "/toolecpm/ecpm"). */
public interface EcpmProvider extends IProvider {

    EventLogger getEventLogger();

    String getAppId();

    String getChannel();

    String getUserKey();

    boolean isDebug();

    String getShareText();

    boolean isLogin();
}
