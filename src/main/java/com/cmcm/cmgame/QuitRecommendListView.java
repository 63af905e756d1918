/*
 * Shows game ids in a horizontal RecyclerView backed by one GameListAdapter. The grid subclass
 * swaps only the layout manager and reuses the adapter, data and listener wiring defined here.
 */
package com.cmcm.cmgame;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.home.list.GameListAdapter;

import java.util.List;

/** The quit dialog's recommended games in one row (the game list); a tap starts that game. */
public class QuitRecommendListView extends RecyclerView {

    private final GameListAdapter adapter = new GameListAdapter();

    public QuitRecommendListView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);
    }

    public void setShowData(List<String> gameIds) {
        // Replaces the shown ids through the adapter.
        adapter.setGames(gameIds);
    }

    public void setGameStartListener(final GameStartListener listener) {
        // The method reference dereferences the listener right away, so passing null throws here
        // rather than on a later tap.
        adapter.setClickListener(listener::onGameStart);
    }
}
