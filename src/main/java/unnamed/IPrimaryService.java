package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The app's primary settings that ProviderRouter hands out: its product id and its push keys. */
public interface IPrimaryService extends IProvider {

    String getPrdId();

    String getXiaomiAppId();

    String getXiaomiAppKey();

    String getOppoAppKey();

    String getOppoAppSecret();

    String getMeizuAppId();

    String getMeizuAppKey();
}
