package com.obraren.content.novel;

import com.obraren.content.ContentListener;

/** What a novel load asks for: the content position and the listener. */
public final class NovelParams {

    private final String contentId;
    private final ContentListener listener;

    public NovelParams(String contentId, ContentListener listener) {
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
