package com.obraren.sceneadsdk.base.services.function.ls;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

/** What the lock screen shows: a background and a content fragment. */
public interface LSContainer {

    Drawable getBackground();

    Fragment getContent();
}
