package com.cyvaza.opensdk;

import android.view.MotionEvent;

/** A platform that hears the player's touches on the game. */
public interface TouchAwarePlatform {

    void dispatchTouchEvent(MotionEvent event);
}
