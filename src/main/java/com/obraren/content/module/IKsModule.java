package com.obraren.content.module;

import android.app.Activity;

import com.obraren.content.model.ContentConfig;
import com.obraren.content.video.VideoParams;

/** Kuaishou's content module: its short videos and its live shop. */
public interface IKsModule {

    void loadVideo(Activity activity, VideoParams params, ContentConfig config);
}
