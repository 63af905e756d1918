package com.obraren.content.video;

import com.obraren.content.ContentListener;

/** What a video load asks for: the content position and the listener. */
public final class VideoParams {

    private final String contentId;
    private final ContentListener listener;

    public VideoParams(String contentId, ContentListener listener) {
        this.contentId = contentId;
        this.listener = listener;
    }

    public String getContentId() {
        return contentId;
    }

    public ContentListener getListener() {
        return listener;
    }
}
