package com.obraren.content.module.api;

import android.content.Context;

import com.obraren.content.scene.xiaoman.XiaomanEntranceListener;
import com.obraren.content.scene.xiaoman.XiaomanFragment;

/** The Xiaoman scene: its entrance, its screen as a fragment, or its screen started. */
public interface SceneXiaomanApi {

    void getEntrance(Context context, XiaomanEntranceListener listener);

    XiaomanFragment getFragment();

    void startActivity(Context context);
}
