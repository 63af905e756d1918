package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The navigation service that ProviderRouter hands out: it opens a target of the app. */
public interface INavigationService extends IProvider {

    void navigate(Context context, NavigationTarget type);

    void reset();
}
