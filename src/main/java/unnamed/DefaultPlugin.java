package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;

import java.io.File;

/**
 * Downloads a plugin file to its path and hands the path, or the failure, to the result callback.
 */
class DefaultPlugin implements ResultListener {

    private final PluginListBean bean;

    private final String path;

    private ResultCallback resultCallback;

    DefaultPlugin(Context context, PluginListBean bean, String path) {
        this.bean = bean;
        this.path = path;
    }

    @Override
    public void onResult(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /** Starts the download; the callback hears its end. */
    @Override
    public void onComplete() {
        Downloader downloader = new Downloader();
        downloader.addListener(new LogListener() {
            @Override
            public void onStart(String id) {
            }

            @Override
            public void onSuccess(String id) {
                resultCallback.onResult(id, path);
            }

            @Override
            public void onFailure(String id) {
                resultCallback.onError(id);
            }

            @Override
            public void onCancel(String id) {
                resultCallback.onError(id);
            }
        });
        downloader.download(bean.getUrl(), new File(path), bean.getId());
    }
}
