package com.obraren.content.info;

import androidx.fragment.app.Fragment;

import com.obraren.content.ContentType;

/** A platform's news loader: a channel's next page of items, or the channel's feed screen. */
public interface InfoLoader {

    ContentType getType();

    void loadData(String channel, InfoNativeListener listener);

    Fragment loadFragment(String channel);

    void onDestroy();
}
