package com.obraren.content.info;

import com.obraren.content.ContentListener;

import java.util.List;

/** Hears a news load: the platform's loader and the channels it offers, or the failure. */
public interface InfoListener extends ContentListener {

    void onLoaded(InfoLoader loader, List<String> channels);
}
