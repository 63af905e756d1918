/*
 * Holds the settings for one push notification, filled in through the nested Builder and then read
 * through getters. A caller chains Builder setters, each of which stores one value and returns the
 * same builder, then calls build. build creates a PushMessage whose constructor sets defaults,
 * then overwrites almost every field with the builder's values. Only the listener, retry count and
 * extra payload can be changed on the message after it is built. Footer, badge, hint and stateKey
 * have no builder setter, so a built message always keeps the constructor defaults for them.
 */
package com.obraren.tool.bucket;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.step_obraren.StringCipher;
import com.obraren.tool.utils.DebugUtil;
import com.obraren.tool.utils.LogUtils2;

import java.util.List;

import com.elravo.keeplivedemo.NotificationConfig;

import unnamed.ActivityCondition;
import unnamed.EventLogger;

/**
 * 推送消息
 */
public class PushMessage {

    /**
     * Condition object supplied through Builder.setProvider and returned as is; nothing in this
     * class calls it.
     */
    private ActivityCondition provider;
    private String title;
    private String description;
    /**
     * Holds whatever was passed to Builder.setPageTitle; build stores that value under this name,
     * and no setter is named after tag.
     */
    private String tag;
    private boolean silent;
    private boolean active;
    private NotificationConfig notificationConfig;
    /**
     * Has the same type as notificationConfig, since the import names the same class, but each is
     * set by its own builder method and returned by its own getter.
     */
    private com.elravo.keeplivedemo.NotificationConfig keepLiveConfig;
    /**
     * Filled from the builder's targetClass field, not from a field of the same name. build does
     * no null check, so this stays null when setTargetClass is never called; the annotation is
     * only a static-analysis hint.
     */
    @NonNull
    private Class<?> serviceClass;
    private String pushUrl;
    private boolean autoCancel;
    private String channelName;
    /**
     * Like serviceClass, this is copied by build without a check and is null unless
     * Builder.setReceiverClass was called.
     */
    @NonNull
    private Class<?> receiverClass;
    private Object extra;
    private EventLogger listener;
    private String smallIcon;
    /**
     * Starts at 0 and, unlike most fields, can still be changed after build through setRetryTimes.
     */
    private int retryTimes;
    private List<Class<?>> serviceList;
    /**
     * The builder starts this at 1, so a built message has delay 1 unless setDelay is called; only
     * a PushMessage made with new directly keeps 0.
     */
    private int delay;
    /**
     * The builder defaults this to true, while a directly constructed message leaves it false.
     */
    private boolean ongoing;

    /**
     * Also serves as the fallback for intentAction when the builder's intentAction is empty; see
     * build.
     */
    private String appName = "";
    private String deepLink;
    private String linkUrl;
    private String ticker;
    private String bigText;
    private String contentTitle;
    private int flags;
    private String subText;
    private String summary;
    private String action;
    private String ringtone;
    private String imageUrl;
    private String category;
    private String group;
    private String sortKey;
    private String shortcut;
    private String schemeUrl;
    private String intentAction;
    private String color;
    private String fallbackUrl;

    /**
     * Empty by default in both the constructor and the builder; build copies it without checking
     * that it is non-empty.
     */
    @NonNull
    private String pageName;

    /**
     * Fed from the builder's showBadge field, which Builder.setForceShow writes.
     */
    private boolean forceShow;
    private boolean showWhen;
    private String style;
    private String footer;
    private String badge;
    private String hint;
    private String stateKey;

    /**
     * Gives each listed text field a non-null default. Plain fields get an empty string, and the
     * others get whatever StringCipher.encodeString returns for an empty string. Fields not listed
     * here, such as title, description, channelName, smallIcon, pushUrl and the class references,
     * stay null, and delay and retryTimes stay 0.
     */
    public PushMessage() {
        deepLink = StringCipher.encodeString("");
        linkUrl = "";
        ticker = "";
        bigText = "";
        contentTitle = "";
        flags = 0;
        subText = "";
        summary = "";
        action = "";
        ringtone = "";
        imageUrl = "";
        category = "";
        group = "";
        sortKey = "";
        shortcut = StringCipher.encodeString("");
        schemeUrl = StringCipher.encodeString("");
        intentAction = "";
        color = StringCipher.encodeString("");
        fallbackUrl = StringCipher.encodeString("");
        pageName = "";
        forceShow = false;
        showWhen = false;
        style = StringCipher.encodeString("");
        footer = StringCipher.encodeString("");
        badge = StringCipher.encodeString("");
        hint = StringCipher.encodeString("");
        stateKey = StringCipher.encodeString("");
    }

    public EventLogger getListener() {
        return listener;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public int getFlags() {
        return flags;
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public String getFooter() {
        return footer;
    }

    public String getDescription() {
        return description;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * One of three setters on the built message; it replaces the listener chosen in the builder.
     */
    public void setListener(EventLogger listener) {
        this.listener = listener;
    }

    public String getGroup() {
        return group;
    }

    public int getDelay() {
        return delay;
    }

    public boolean isShowWhen() {
        return showWhen;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public boolean isActive() {
        return active;
    }

    public String getShortcut() {
        return shortcut;
    }

    public String getTitle() {
        return title;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getBigText() {
        return bigText;
    }

    public boolean isSilent() {
        return silent;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getTicker() {
        return ticker;
    }

    public Object getExtra() {
        return extra;
    }

    /**
     * Overwrites the count copied from the builder, with no range check.
     */
    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public String getSummary() {
        return summary;
    }

    @NonNull
    public String getPageName() {
        return pageName;
    }

    public String getHint() {
        return hint;
    }

    public String getIntentAction() {
        return intentAction;
    }

    public ActivityCondition getProvider() {
        return provider;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public boolean isOngoing() {
        return ongoing;
    }

    public String getAction() {
        return action;
    }

    public Class<?> getServiceClass() {
        return serviceClass;
    }

    public String getSortKey() {
        return sortKey;
    }

    public String getStateKey() {
        return stateKey;
    }

    public boolean isAutoCancel() {
        return autoCancel;
    }

    public boolean isForceShow() {
        return forceShow;
    }

    public Class<?> getReceiverClass() {
        return receiverClass;
    }

    /**
     * Returned separately from getNotificationConfig although both fields have the same type.
     */
    public com.elravo.keeplivedemo.NotificationConfig getKeepLiveConfig() {
        return keepLiveConfig;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Stores the reference as given; the message keeps no copy.
     */
    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getColor() {
        return color;
    }

    public String getTag() {
        return tag;
    }

    public String getCategory() {
        return category;
    }

    public String getStyle() {
        return style;
    }

    public String getSubText() {
        return subText;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getBadge() {
        return badge;
    }

    public String getRingtone() {
        return ringtone;
    }

    /**
     * Returns the same list instance the builder received, so later changes the caller makes to
     * that list are visible here.
     */
    public List<Class<?>> getServiceList() {
        return serviceList;
    }

    /**
     * Collects values for a PushMessage; each setter stores one value and returns this builder so
     * calls can be chained. No value is validated; build only substitutes appName for an empty
     * intentAction. The text-field defaults come from the same expressions the PushMessage
     * constructor uses, but delay starts at 1 and ongoing at true.
     */
    public static final class Builder {
        @NonNull
        private Class<?> targetClass;
        private Object extra;
        private int retryTimes;
        private boolean silent;
        private String smallIcon;
        private String pushUrl;
        @NonNull
        private Class<?> receiverClass;
        private String channelName;
        private com.elravo.keeplivedemo.NotificationConfig keepLiveConfig;
        private NotificationConfig notificationConfig;
        private String title;
        private String description;
        private List<Class<?>> serviceList;
        private boolean autoCancel;
        /**
         * Stored into PushMessage.tag by build, not into any title field.
         */
        private String pageTitle;
        private EventLogger listener;
        private boolean active;
        private ActivityCondition provider;
        private int delay = 1;
        private String appName = "";
        /**
         * Produced by the same StringCipher.encodeString call the PushMessage constructor uses for
         * these fields.
         */
        private String deepLink = StringCipher.encodeString("");
        private String linkUrl = "";
        private String ticker = "";
        private String bigText = "";
        private String contentTitle = "";
        private int flags = 0;
        private String subText = "";
        private String summary = "";
        private String action = "";
        private String ringtone = "";
        private String imageUrl = "";
        private String category = "";
        private String group = "";
        private String sortKey = "";
        private String shortcut = StringCipher.encodeString("");
        private String schemeUrl = StringCipher.encodeString("");
        private String intentAction = "";
        private String color = StringCipher.encodeString("");
        private String fallbackUrl = StringCipher.encodeString("");
        private String style = StringCipher.encodeString("");

        /**
         * Returns a fresh builder with all defaults; each call gives an independent instance.
         */
        public static Builder create() {
            return new Builder();
        }

        private boolean ongoing = true;

        @NonNull
        private String pageName = "";

        /**
         * Backs setForceShow and is copied into PushMessage.forceShow; the builder has no separate
         * badge setting.
         */
        private boolean showBadge = false;
        private boolean showWhen = false;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setBigText(String bigText) {
            this.bigText = bigText;
            return this;
        }


        public Builder setColor(String color) {
            this.color = color;
            return this;
        }


        public Builder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        /**
         * Replaces the default of 1; there is no range check, so zero or negative values pass
         * through unchanged.
         */
        public Builder setDelay(int delay) {
            this.delay = delay;
            return this;
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        /**
         * If this is left unset or given null or an empty string, build substitutes appName.
         */
        public Builder setIntentAction(String intentAction) {
            this.intentAction = intentAction;
            return this;
        }

        public Builder setListener(EventLogger listener) {
            this.listener = listener;
            return this;
        }

        public Builder setActive(boolean active) {
            this.active = active;
            return this;
        }


        public Builder setStyle(String style) {
            this.style = style;
            return this;
        }

        public Builder setGroup(String group) {
            this.group = group;
            return this;
        }

        public Builder setShowWhen(boolean showWhen) {
            this.showWhen = showWhen;
            return this;
        }

        /**
         * No range check; the value is copied as is and can still be replaced on the built
         * message.
         */
        public Builder setRetryTimes(int retryTimes) {
            this.retryTimes = retryTimes;
            return this;
        }


        public Builder setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setFallbackUrl(String fallbackUrl) {
            this.fallbackUrl = fallbackUrl;
            return this;
        }

        public Builder setReceiverClass(@NonNull Class<?> receiverClass) {
            this.receiverClass = receiverClass;
            return this;
        }

        public Builder setRingtone(String ringtone) {
            this.ringtone = ringtone;
            return this;
        }

        public Builder setSmallIcon(String smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder setNotificationConfig(NotificationConfig notificationConfig) {
            this.notificationConfig = notificationConfig;
            return this;
        }

        /**
         * The class given here ends up as PushMessage.serviceClass.
         */
        public Builder setTargetClass(@NonNull Class<?> targetClass) {
            this.targetClass = targetClass;
            return this;
        }

        /**
         * Stored as a plain int with no masking; getFlags returns it unchanged.
         */
        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder setSchemeUrl(String schemeUrl) {
            this.schemeUrl = schemeUrl;
            return this;
        }

        public Builder setShortcut(String shortcut) {
            this.shortcut = shortcut;
            return this;
        }

        public Builder setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }


        public Builder setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
            return this;
        }


        public Builder setProvider(ActivityCondition provider) {
            this.provider = provider;
            return this;
        }

        /**
         * Sets the message tag, not a title; setTitle and setContentTitle set the title fields.
         */
        public Builder setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
            return this;
        }

        public Builder setSortKey(String sortKey) {
            this.sortKey = sortKey;
            return this;
        }

        public Builder setSubText(String subText) {
            this.subText = subText;
            return this;
        }

        public Builder setKeepLiveConfig(com.elravo.keeplivedemo.NotificationConfig keepLiveConfig) {
            this.keepLiveConfig = keepLiveConfig;
            return this;
        }

        public Builder setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        /**
         * Creates the message through the public constructor, so the fields this method does not
         * copy (footer, badge, hint, stateKey) keep their constructor defaults. Every builder
         * value is then assigned by reference. The builder stays usable afterwards, and later
         * setter calls do not change messages already built. Shared mutable objects, such as the
         * service list or extra, remain shared.
         */
        public PushMessage build() {
            PushMessage pushMessage = new PushMessage();
            pushMessage.contentTitle = contentTitle;
            pushMessage.subText = subText;
            pushMessage.sortKey = sortKey;
            pushMessage.appName = appName;
            pushMessage.fallbackUrl = fallbackUrl;
            pushMessage.shortcut = shortcut;
            pushMessage.category = category;
            pushMessage.group = group;
            pushMessage.deepLink = deepLink;
            pushMessage.summary = summary;
            pushMessage.bigText = bigText;
            pushMessage.ringtone = ringtone;
            pushMessage.color = color;
            pushMessage.schemeUrl = schemeUrl;
            pushMessage.intentAction = intentAction;
            pushMessage.imageUrl = imageUrl;
            pushMessage.ticker = ticker;
            pushMessage.action = action;
            pushMessage.linkUrl = linkUrl;
            pushMessage.flags = flags;
            pushMessage.silent = silent;
            pushMessage.delay = delay;
            pushMessage.notificationConfig = notificationConfig;
            pushMessage.keepLiveConfig = this.keepLiveConfig;
            pushMessage.ongoing = ongoing;
            pushMessage.description = description;
            pushMessage.channelName = channelName;
            pushMessage.autoCancel = autoCancel;
            pushMessage.listener = listener;
            pushMessage.receiverClass = receiverClass;
            // The target class is stored as the service class.
            pushMessage.serviceClass = targetClass;
            pushMessage.pageName = pageName;
            pushMessage.retryTimes = retryTimes;
            pushMessage.extra = extra;
            pushMessage.serviceList = serviceList;
            pushMessage.title = title;
            // The page title becomes the tag.
            pushMessage.tag = pageTitle;
            // showBadge, written by setForceShow, becomes forceShow.
            pushMessage.forceShow = showBadge;
            pushMessage.showWhen = this.showWhen;
            pushMessage.style = style;
            pushMessage.provider = provider;
            pushMessage.smallIcon = this.smallIcon;
            pushMessage.pushUrl = this.pushUrl;
            pushMessage.active = active;

            DebugUtil.setDebug(silent);
            LogUtils2.setDebug(silent);

            // 未设置 intentAction 时使用 appName
            if (TextUtils.isEmpty(intentAction)) {
                // TextUtils.isEmpty is true for null or a zero-length string, so an unset
                // intentAction is replaced by appName. For example, intentAction "" with appName
                // "demo" yields "demo"; if appName was never set, the result is its empty-string
                // default.
                pushMessage.intentAction = this.appName;
            }
            return pushMessage;
        }

        /**
         * The parameter name differs from the field, but the value is stored as pageName and
         * copied unchanged by build.
         */
        public Builder setPageName(@NonNull String pageKey) {
            this.pageName = pageKey;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }


        /**
         * Keeps the caller's list reference rather than a copy, and build passes that same
         * reference on.
         */
        public Builder setServiceList(@NonNull List<Class<?>> serviceList) {
            this.serviceList = serviceList;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTicker(String ticker) {
            this.ticker = ticker;
            return this;
        }

        public Builder setDeepLink(String deepLink) {
            this.deepLink = deepLink;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        /**
         * Writes the builder's showBadge field, which build then copies into forceShow.
         */
        public Builder setForceShow(boolean forceShow) {
            this.showBadge = forceShow;
            return this;
        }

        /**
         * Any object may be attached; build passes the reference on unchanged.
         */
        public Builder setExtra(Object extra) {
            this.extra = extra;
            return this;
        }

        /**
         * Needed to turn off the builder's default of true.
         */
        public Builder setOngoing(boolean ongoing) {
            this.ongoing = ongoing;
            return this;
        }

    }
}
