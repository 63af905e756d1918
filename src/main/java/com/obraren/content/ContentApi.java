package com.obraren.content;

import android.app.Activity;
import android.content.Context;

import com.obraren.content.info.InfoParams;
import com.obraren.content.module.api.SceneXiaomanApi;
import com.obraren.content.novel.NovelParams;
import com.obraren.content.video.VideoParams;

/** The content SDK's API: loads a content position by its params, or launches a scene. */
public interface ContentApi {

    SceneXiaomanApi launchXiaoman(String extraData);

    /** News loads from any context: the news widget has no activity. */
    void load(Context context, InfoParams params);

    void preloadInfo(Activity activity, InfoParams params);

    void load(Activity activity, VideoParams params);

    void load(Activity activity, NovelParams params);
}
