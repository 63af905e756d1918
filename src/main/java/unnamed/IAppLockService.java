/*
 * App-lock contract, fetched as an ARouter provider: setup with the application and a lock key, an
 * on/off switch, and a lock listener that receives a context, an intent and a string.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.Unit;

/** The app-lock service that ProviderRouter hands out. */
public interface IAppLockService extends IProvider {

    boolean isInitialized();

    void setLAEnabled(boolean isOpen);

    void setOnLockListener(TriFunction<? super Context, ? super Intent, ? super String, Unit> listener);

    void initialize(Application application, String appLockKey);
}
