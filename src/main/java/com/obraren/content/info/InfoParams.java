/*
 * An immutable request for a news load, started by newBuilder with the content id. It holds the
 * page size, request timeout, dark mode, text size, lock-screen flag and listener. build copies
 * the builder's fields into a new object, so builder changes made after build don't reach it.
 */
package com.obraren.content.info;

/** What a news load asks for: the content position, the page, the look and the listener. */
public final class InfoParams {

    private final String contentId;
    private final int pageSize;
    private final int requestTimeout;
    private final boolean darkMode;
    private final InfoTextSize textSize;
    private final boolean lsShowEnable;
    /**
     * The listener is how a load reports back; BaiduModule skips the load when it is null.
     */
    private final InfoListener listener;

    private InfoParams(Builder builder) {
        contentId = builder.contentId;
        pageSize = builder.pageSize;
        requestTimeout = builder.requestTimeout;
        darkMode = builder.darkMode;
        textSize = builder.textSize;
        lsShowEnable = builder.lsShowEnable;
        listener = builder.listener;
    }

    public static Builder newBuilder(String contentId) {
        return new Builder(contentId);
    }

    public String getContentId() {
        return contentId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getRequestTimeout() {
        return requestTimeout;
    }

    public boolean isDarkMode() {
        return darkMode;
    }

    public InfoTextSize getTextSize() {
        return textSize;
    }

    /** Whether the feed may show over the lock screen. */
    public boolean isLsShowEnable() {
        return lsShowEnable;
    }

    public InfoListener getListener() {
        return listener;
    }

    public static final class Builder {

        private final String contentId;
        /**
         * Defaults are 10 items per page and a timeout of 10 * 1000, normal text size, dark mode
         * off, no lock-screen showing and no listener.
         */
        private int pageSize = 10;
        private int requestTimeout = 10 * 1000;
        private boolean darkMode;
        private InfoTextSize textSize = InfoTextSize.NORMAL;
        private boolean lsShowEnable;
        private InfoListener listener;

        /**
         * The content id is not checked; null is kept as given.
         */
        private Builder(String contentId) {
            this.contentId = contentId;
        }

        /**
         * No range check: zero or negative sizes pass through to the loader.
         */
        public Builder pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder requestTimeout(int requestTimeout) {
            this.requestTimeout = requestTimeout;
            return this;
        }

        public Builder darkMode(boolean darkMode) {
            this.darkMode = darkMode;
            return this;
        }

        public Builder textSize(InfoTextSize textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder lsShowEnable(boolean lsShowEnable) {
            this.lsShowEnable = lsShowEnable;
            return this;
        }

        public Builder listener(InfoListener listener) {
            this.listener = listener;
            return this;
        }

        public InfoParams build() {
            return new InfoParams(this);
        }
    }
}
