package com.obraren.content.info;

import java.util.List;

/** Hears a page of a channel's feed items, or why it failed. */
public interface InfoNativeListener {

    void onLoadedContent(String channel, List<InfoData> data);

    void onLoadedContentError(String message);
}
