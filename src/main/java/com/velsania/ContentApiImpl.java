/*
 * Implements the content entry points by building a fresh ContentLoader for each call, filling in
 * the caller's params and content id, and starting the config request. The loader then routes the
 * reply to a platform module, or reports an error to the listener held by the params. Construction
 * sends a content_init statistics request and registers the lock-screen container, so both happen
 * once for each instance.
 */
package com.velsania;

import android.app.Activity;
import android.content.Context;

import com.obraren.content.ContentApi;
import com.obraren.content.info.InfoParams;
import com.obraren.content.module.api.SceneApi;
import com.obraren.content.module.api.SceneXiaomanApi;
import com.obraren.content.network.stat.ContentStatistics;
import com.obraren.content.novel.NovelParams;
import com.obraren.content.video.VideoParams;

public final class ContentApiImpl implements ContentApi {

    /**
     * Created lazily on the first launchXiaoman call and reused afterwards.
     */
    private SceneApi sceneApi;

    public ContentApiImpl() {
        ContentStatistics.newRequest("content_init").request();
        SceneLsContainer.register();
    }

    @Override
    public SceneXiaomanApi launchXiaoman(String extraData) {
        if (sceneApi == null) {
            sceneApi = new SceneApiImpl();
        }

        return sceneApi.launchXiaoman(extraData);
    }

    @Override
    public void load(Context context, InfoParams params) {
        // Null params give a null content id and no params at all, so a failed load reaches no
        // listener. A context that is no activity (the news widget's) loads without one.
        new ContentLoader(context).setActivity(context instanceof Activity ? (Activity) context : null).setContentId(params == null ? null : params.getContentId()).setInfoParams(params).load();
    }

    @Override
    public void preloadInfo(Activity activity, InfoParams params) {
        // Delegates to the info load path, so a preload is an ordinary load with the activity as
        // context.
        this.load(activity, params);
    }

    @Override
    public void load(Activity activity, VideoParams params) {
        new ContentLoader(activity).setActivity(activity).setContentId(params == null ? null : params.getContentId()).setVideoParams(params).load();
    }

    @Override
    public void load(Activity activity, NovelParams params) {
        new ContentLoader(activity).setActivity(activity).setContentId(params == null ? null : params.getContentId()).setNovelParams(params).load();
    }
}
