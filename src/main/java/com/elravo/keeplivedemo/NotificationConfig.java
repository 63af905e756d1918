/*
 * Carries the keep-alive notification's title, text, icon and the activity a click opens. The
 * builder fills one instance in place and build returns that same object, so builder calls made
 * after build still change it. Fields are public and can also be set directly.
 */
package com.elravo.keeplivedemo;

/**
 * What the keep-alive notification shows and opens: title, text, small icon and the activity a
 * click starts. Built with {@link #builder()}.
 */
public class NotificationConfig {
    public String title;
    public String content;
    public Class<?> launchActivityClass;
    /**
     * Resource id of the small icon; it stays 0 when never set.
     */
    public int icon;

    public static Builder builder() {
        return new Builder();
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        private final NotificationConfig config = new NotificationConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder content(String content) {
            config.content = content;
            return this;
        }

        public Builder launchActivityClass(Class<?> launchActivityClass) {
            config.launchActivityClass = launchActivityClass;
            return this;
        }

        public Builder icon(int icon) {
            config.icon = icon;
            return this;
        }

        public NotificationConfig build() {
            return config;
        }
    }
}
