package com.cyvaza.opensdk;

import android.content.Context;
import android.view.View;

/** A platform that lays a view of its own over the game. */
public interface TopViewPlatform {

    View createTopView(Context context);
}
