/*
 * Loader that passes preload and request unchanged to PreloadUtils, supplying the name, url, type,
 * count, delay and callback fields inherited from BaseLoader.
 */
package unnamed;

import android.content.Context;

final class DefaultPreloader extends BaseLoader {

    DefaultPreloader(LoaderConfig config) {
        super(config);
    }

    @Override
    public final void preload(Context context) {
        PreloadUtils.preload(context, name, url, type, count, delay, callback);
    }

    @Override
    public final void request(Context context) {
        PreloadUtils.request(context, name, url, type, count, delay, callback);
    }

}
