package com.obraren.sceneadsdk.support.functions.jindou_pendant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * The gold-bean pendant floating over a page; it shows once started for its entrance.
 */
public class JindouFloatView extends FrameLayout {

    public JindouFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startListener(SceneAdPath path) {
        setVisibility(View.VISIBLE);
    }
}
