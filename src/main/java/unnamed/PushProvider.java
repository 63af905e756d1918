package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The push provider that the app finds by its route: starts push at the app's start and clears it.
 */
public interface PushProvider extends IProvider {

    void initPush(Context context);

    void clear();
}
