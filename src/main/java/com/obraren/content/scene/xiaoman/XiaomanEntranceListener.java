package com.obraren.content.scene.xiaoman;

import com.android.volley.VolleyError;

/** Hears the scene's entrance, or why it failed. */
public interface XiaomanEntranceListener {

    void onSuccess(XiaomanEntrance entrance);

    void onError(VolleyError error);
}
