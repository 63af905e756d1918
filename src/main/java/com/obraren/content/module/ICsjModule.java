package com.obraren.content.module;

import android.app.Activity;

import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.video.VideoParams;

/** CSJ's content module: its short videos and its news. */
public interface ICsjModule {

    void loadVideo(Activity activity, VideoParams params, ContentConfig config);

    void loadInfo(Activity activity, InfoParams params, ContentConfig config);
}
