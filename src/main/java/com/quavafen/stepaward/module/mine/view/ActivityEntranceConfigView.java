/*
 * Each setData call builds one plain TextView per config and wires its click to open that config's
 * URL through WebPageLauncher, titled with the config's title.
 */
package com.quavafen.stepaward.module.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavafen.stepaward.business.net.bean.account.UserInfo;

import java.util.List;

import unnamed.WebPageLauncher;

/**
 * The Mine page's row of entrances: one a config, which opens its page.
 */
public class ActivityEntranceConfigView extends LinearLayout {

    public ActivityEntranceConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<UserInfo.MyViewConfig> configs) {
        // Clearing first means repeated calls show only the latest list, and an empty list leaves
        // the row empty; the list itself must not be null.
        removeAllViews();
        for (UserInfo.MyViewConfig config : configs) {
            TextView entrance = new TextView(getContext());
            entrance.setText(config.getTitle());
            entrance.setPadding(24, 24, 24, 24);
            // The lambda captures this iteration's config, so each entrance opens its own URL
            // rather than the last one.
            entrance.setOnClickListener(v -> WebPageLauncher.launchEncodedWebPage(getContext(), config.getUrl(), false, config.getTitle()));
            addView(entrance);
        }
    }
}
