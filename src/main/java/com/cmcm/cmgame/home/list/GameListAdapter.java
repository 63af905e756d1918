/*
 * Shows a list of game ids in a RecyclerView, inflating the horizontal quit-game item layout for
 * each row. setGames replaces the ids. Each bind looks its id up in GameDataCache to fill an icon
 * and a name, and a click hands that id to the single ItemClickListener set on the adapter. Every
 * holder comes from onCreateViewHolder as an ItemHolder, which is what the cast in
 * onBindViewHolder relies on.
 */
package com.cmcm.cmgame.home.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameDataCache;
import unnamed.ImageLoadHelper;

/**
 * 游戏列表适配器
 */
public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the adapter's own copy of the ids. setGames copies elements into it, so later changes
     * to the caller's list do not reach the adapter.
     */
    private List<String> games = new ArrayList<>();
    private ItemClickListener clickListener = null;

    public void setGames(List<String> games) {
        // Clearing first makes the call replace the ids rather than append them. A null argument
        // fails in addAll after the old ids have already been cleared.
        this.games.clear();
        this.games.addAll(games);
        // A full refresh with no per-item diff, so every visible row binds again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // The listener is read at bind time. A listener set after rows are bound reaches those
        // rows only when they bind again.
        itemHolder.bind(games.get(position), clickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cmgame_sdk_view_quit_game_for_horizontal, parent, false);
        return new ItemHolder(itemView);
    }

    public void setClickListener(final ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        void onItemClick(String gameId);
    }

    /**
     * Static, so it holds no reference to the adapter; the listener is passed in on each bind
     * instead.
     */
    private static class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;

        ItemHolder(@NonNull View v) {
            super(v);
            icon = v.findViewById(R.id.cmgame_sdk_icon_iv);
            name = v.findViewById(R.id.cmgame_sdk_name_tv);
        }

        private void bind(final String gameId, final ItemClickListener listener) {
            // For an unknown id the holder clears the icon, name and click listener from its
            // previous bind and returns early.
            GameInfo info = GameDataCache.findGameById(gameId);
            if (info == null) {
                icon.setImageDrawable(null);
                name.setText(null);
                itemView.setOnClickListener(null);
                return;
            }

            // Loads the square icon URL into the recycled ImageView, replacing whatever the
            // previous bind showed.
            ImageLoadHelper.loadImage(icon.getContext(), info.getIconUrlSquare(), icon);
            name.setText(info.getName());
            bindClick(gameId, listener);
        }

        private void bindClick(final String gameId, final ItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(final View v) {
                    // A null listener skips the callback, but the click is still tracked below.
                    if (listener != null) {
                        listener.onItemClick(gameId);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
