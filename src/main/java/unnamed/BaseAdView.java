/*
 * Base for feed ad views: the constructor inflates the subclass layout against the host's content
 * container and then calls initView, where subclasses look up children through findView. Both
 * abstract methods run during the superclass constructor, before subclass field initializers.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public abstract class BaseAdView implements FeedAdView {

    protected AdContainer host;
    protected View view;

    BaseAdView(AdContainer host) {
        this.host = host;
        Context context = host.getContext();
        // attachToRoot is false, so the parent only supplies layout params and the view is not yet
        // added to it.
        this.view = LayoutInflater.from(context)
                .inflate(getLayoutId(), this.host.getContentContainer(), false);
        initView();
    }

    @Override
    public void destroy() {
        // Only the host reference is dropped; getContainer still returns the inflated view.
        host = null;
    }

    @Override
    public View getContainer() {
        return view;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected <T extends View> T findView(@IdRes int id) {
        return view == null ? null : view.findViewById(id);
    }

}
