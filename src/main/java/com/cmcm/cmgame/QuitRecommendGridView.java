package com.cmcm.cmgame;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** The quit dialog's recommended games in a grid of three columns. */
public class QuitRecommendGridView extends QuitRecommendListView {

    public QuitRecommendGridView(Context context) {
        super(context);
        setLayoutManager(new GridLayoutManager(context, 3));
    }
}
