/*
 * Shows a quit confirmation dialog with a recommended-games panel, in grid form (style 1) or list
 * form (style 2), and an ad container. The public constructor stores the style, a copy of the ids,
 * the source tag and the ad position. onCreate builds the views, fills the panel, shows the ad and
 * binds the buttons, and show sizes the window and sends a report. Every dismiss hides the ad
 * first, and picking a recommended game reports it, dismisses the dialog, then tells the
 * QuitListener which id to start. Each QuitDialogReport starts with an event byte: 1 on show, 2 on
 * a game pick, 3 on quit, 4 on cancel.
 */
package com.cmcm.cmgame.quit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.cmcm.cmgame.GameStartListener;
import com.cmcm.cmgame.QuitAdHelper;
import com.cmcm.cmgame.QuitRecommendGridView;
import com.cmcm.cmgame.QuitRecommendListView;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.QuitDialogReport;
import com.cmcm.cmgame.utils.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameDataCache;

/**
 * 退出游戏的弹框
 */
public class QuitGameDialog extends Dialog implements View.OnClickListener {

    private TextView cancelButton;
    private TextView quitButton;
    private ImageView closeButton;

    private ViewGroup recommendLayout;
    private TextView recommendTip;

    /**
     * Defaults to grid style 1. The constructor replaces it only with 1 or 2, so the default
     * branch in initRecommend is not reached through the public constructor.
     */
    private int recommendStyle = 1;

    /**
     * The dialog's own copy of the caller's ids. It stays empty when null or an empty list is
     * passed.
     */
    private List<String> gameIds = new ArrayList<>();
    private QuitListener listener = null;
    private String sourceTag = "";
    private String adPosition = "";
    private ViewGroup adContainer;

    public interface QuitListener {
        void onGameStart(String gameId);

        void onQuit();
    }

    public QuitGameDialog(Context context,
                          int recommendStyle,
                          List<String> gameIds,
                          String source,
                          String adPosition,
                          QuitListener quitListener) {
        // Delegates to the private theme constructor before the fields are set; no views exist
        // until onCreate runs.
        this(context, android.R.style.Theme_Dialog);

        // only styles 1 and 2 are supported, otherwise keep the default
        if (recommendStyle == 1
                || recommendStyle == 2) {
            this.recommendStyle = recommendStyle;
        }

        if (gameIds != null && !gameIds.isEmpty()) {
            this.gameIds.addAll(gameIds);
        }
        this.listener = quitListener;
        this.sourceTag = source;
        this.adPosition = adPosition;
    }

    private QuitGameDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initViews() {
        cancelButton = findViewById(R.id.cmgame_sdk_tv_cancel_btn);
        quitButton = findViewById(R.id.cmgame_sdk_tv_quit_btn);
        closeButton = findViewById(R.id.cmgame_sdk_iv_close_btn);

        recommendLayout = findViewById(R.id.cmgame_sdk_game_recommend_layout);
        recommendTip = findViewById(R.id.cmgame_sdk_tv_tv_recommend_tip);

        // Needs recommendLayout, found just above, and runs before the tip text and button
        // styling.
        initRecommend();
        // The string resource is parsed as HTML, so markup in it shows as styled text.
        recommendTip.setText(Html.fromHtml(getContext().getResources().getString(R.string.cmgame_sdk_label_game_recommend)));

        cancelButton.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                        getContext().getResources(),
                        R.drawable.cmgame_sdk_bg_quit_cancel_2_selector,
                        null)
        );

        quitButton.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                        getContext().getResources(),
                        R.drawable.cmgame_sdk_bg_quit_confirm_2_selector,
                        null)
        );

        cancelButton.setTextColor(
                ContextCompat.getColor(getContext(), R.color.cmgame_sdk_game_yellow)
        );
        quitButton.setTextColor(
                ContextCompat.getColor(getContext(), R.color.cmgame_sdk_game_red)
        );

        adContainer = findViewById(R.id.cmgame_sdk_ad_container);
        // Works only after setContentView has run in onCreate, because the container is looked up
        // in the dialog's layout. dismiss later calls hideAd on the same helper.
        QuitAdHelper.getInstance().showAd(adContainer,sourceTag,adPosition);
    }

    private void initRecommend() {
        ViewGroup layout = null;
        switch (recommendStyle) {
            case 1:
                QuitRecommendGridView gridLayout = new QuitRecommendGridView(getContext());
                gridLayout.setShowData(gameIds);
                gridLayout.setGameStartListener(new GameStartListener() {
                    @Override
                    public void onGameStart(final String gameId) {
                        // The report needs the game's name, so an id missing from the cache skips
                        // the report but still dismisses the dialog and passes the id on.
                        GameInfo gameInfo = GameDataCache.findGameById(gameId);
                        if (gameInfo != null) {
                            QuitDialogReport rep = new QuitDialogReport();
                            rep.report((byte) 2,
                                    (byte) recommendStyle,
                                    gameInfo.getName());
                        }
                        // Dismissing before the callback hides the ad and closes the dialog before
                        // the listener acts on the chosen id.
                        dismiss();
                        if (listener != null) {
                            listener.onGameStart(gameId);
                        }
                    }
                });
                layout = gridLayout;
                break;
            case 2:
                QuitRecommendListView listLayout = new QuitRecommendListView(getContext());
                listLayout.setShowData(gameIds);
                listLayout.setGameStartListener(new GameStartListener() {
                    @Override
                    public void onGameStart(final String gameId) {
                        GameInfo gameInfo = GameDataCache.findGameById(gameId);
                        if (gameInfo != null) {
                            QuitDialogReport rep = new QuitDialogReport();
                            // Same sequence as the grid branch: report the pick if the game is
                            // cached, dismiss, then notify the listener.
                            rep.report((byte) 2, (byte) recommendStyle, gameInfo.getName());
                        }
                        dismiss();
                        if (listener != null) {
                            listener.onGameStart(gameId);
                        }
                    }
                });
                layout = listLayout;
                break;
            default:
                layout = null;
                break;
        }

        if (layout != null) {
            recommendLayout.addView(layout);
        }
    }

    private void bindClicks() {
        cancelButton.setOnClickListener(this);
        quitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    private void setDialogWidth() {
        Window window = getWindow();

        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();

            // Sets the width to 83 percent of the screen width, truncated to int. For example, a
            // 1080-pixel screen gives 896.4, which becomes 896. The height wraps its content.
            wlp.width = (int) (0.83 * ScreenUtils.getScreenWidth(getContext()));
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            window.setAttributes(wlp);
        }

    }


    @Override
    public void dismiss() {
        // Runs on every exit path, so button clicks, recommended-game picks and direct dismiss
        // calls all hide the ad before the dialog closes.
        QuitAdHelper.getInstance().hideAd();
        super.dismiss();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View v) {
        // Quit reports event 3 and calls onQuit. Cancel reports event 4 with no callback. The
        // close icon sends neither. All three then dismiss.
        if (v.getId() == R.id.cmgame_sdk_tv_quit_btn) {
            QuitDialogReport rep = new QuitDialogReport();
            rep.report((byte) 3, (byte) recommendStyle,sourceTag);
            if (listener != null) {
                listener.onQuit();
            }
        } else if (v.getId() == R.id.cmgame_sdk_tv_cancel_btn) {
            QuitDialogReport rep = new QuitDialogReport();
            rep.report((byte) 4, (byte) recommendStyle,sourceTag);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background leaves only the layout's own drawing visible behind the
        // content.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        setContentView(R.layout.cmgame_sdk_dialog_game_quit);

        initViews();
        bindClicks();
    }

    @Override
    public void show() {
        super.show();

        // The width is applied after super.show, when the window is attached. The show report is
        // sent on every call, so showing the same dialog again reports again.
        setDialogWidth();
        QuitDialogReport rep = new QuitDialogReport();
        rep.report((byte) 1, (byte) recommendStyle, sourceTag);
    }
}
