/*
 * A base RecyclerView holder that reports a game item's exposure once for each bound GameInfo.
 * Each holder registers with the ExposureNotifier singleton when it is created, and every exposure
 * check calls reportExposure. That method sends a GameExposureReport, plus a RecommendReport for
 * recommended items, but only while the item view is visible. Subclasses supply the row, column,
 * page, tab, module, from and style values placed in the reports.
 */
package com.cmcm.cmgame.home.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameExposureReport;
import com.cmcm.cmgame.report.RecommendReport;
import com.cmcm.cmgame.utils.ViewUtils;

import unnamed.ExposureNotifier;

/**
 * 游戏item基类
 */

public abstract class BaseGameHolder extends RecyclerView.ViewHolder {

    protected GameInfo gameInfo;
    /**
     * Starts true and is cleared by the first report. It is set again when the holder is bound
     * to another game.
     */
    private boolean exposed = true;
    /**
     * The GameInfo last reported. reportExposure compares it with gameInfo by reference to detect
     * a rebind and set exposed again.
     */
    private GameInfo reportedGameInfo;

    public BaseGameHolder(@NonNull View itemView) {
        super(itemView);
        ExposureNotifier.getInstance().register(new ExposureNotifier.Listener() {
            @Override
            public void onExposureCheck() {
                reportExposure();
            }
        });
    }

    public abstract int getColumnIndex();

    public abstract String getSourceTag();

    public abstract int getRowIndex();

    public abstract String getPageName();


    public void reportExposure() {
        // A different GameInfo object counts as new even when it describes the same game, and it
        // allows a fresh report.
        if (gameInfo != reportedGameInfo) {
            exposed = true;
        }
        // An item that is not visible sends nothing and keeps exposed set, so a later check can
        // report it once it scrolls into view.
        if (gameInfo != null && exposed && ViewUtils.isVisible(itemView)) {
            GameExposureReport reporter = new GameExposureReport();
            reporter.report(gameInfo.getName(),
                    getRowIndex(), getColumnIndex(),
                    GameExposureReport.joinTags(gameInfo.getTypeTagList()),
                    getSourceTag(),
                    getTabId(),
                    getModuleId(), getFrom(),
                    getStyle());

            if (isRecommend()) {
                RecommendReport.getInstance().reportExposure(
                        gameInfo.getGameId(),
                        gameInfo.getTypeTagList(),
                        "hp_list",
                        getSourceTag(),
                        getPageName(),
                        getRowIndex(),
                        getColumnIndex()
                );
            }

            // Clearing the flag after a send stops repeat checks from reporting the same binding
            // again. For example, three checks while the item stays visible give one report.
            exposed = false;
            reportedGameInfo = gameInfo;
        }
    }

    public abstract int getModuleId();

    public abstract int getTabId();

    public abstract boolean isRecommend();

    public abstract int getFrom();

    public abstract int getStyle();

}
