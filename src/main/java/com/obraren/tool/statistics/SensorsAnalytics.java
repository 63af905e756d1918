/*
 * Wraps the Sensors analytics SDK in static helpers. initSdk configures and starts the SDK,
 * registers profile and super properties, installs a track callback and an event listener, and
 * turns on auto-tracking. When collection is on, identifyAndEnable names the user by the Android
 * ID and then loads remote configuration. toSensorsProperties and checkKeyValid filter those
 * entries into super properties. Rejected keys and values gather in the shared invalidProperties
 * list and are reported as events two seconds after a successful load. The other public methods
 * send one event or register one super property on the instance that initSdk starts.
 */
package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.step_obraren.StringCipher;
import com.obraren.tool.network.LoginHelper;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.DebugUtil;
import com.obraren.tool.utils.HandlerUtils;
import com.obraren.tool.utils.LogUtils2;
import com.obraren.tool.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ChannelUtils;
import unnamed.ConfigRepository;
import unnamed.ISecondaryService;

/**
 * 神策数据接入组件
 */
public class SensorsAnalytics {
    /**
     * Preferences key for the flag saying whether initSdk has already set the one-time profile
     * fields; it is read with default true, so a fresh install counts as a first launch.
     */
    private static final String FIRST_LAUNCH_KEY = StringCipher.encodeString("");
    private static final String EVENT_NAME = StringCipher.encodeString("");
    private static final String TAG = SensorsAnalytics.class.getSimpleName();

    /**
     * Shared list that checkKeyValid and toSensorsProperties append to and the delayed report in
     * fetchAndRegisterConfig reads; the shown code only appends to it.
     */
    private static List<InvalidProperty> invalidProperties = new ArrayList<>();

    /**
     * checkKeyValid accepts a key only when this case-insensitive pattern matches the whole key.
     */
    private static final Pattern KEY_PATTERN = Pattern.compile(StringCipher.encodeString(""), Pattern.CASE_INSENSITIVE);

    /**
     * 发送自定义事件，用于打点
     */
    public static void trackEvent2(String event, JSONObject properties) {
        // A null or empty event name drops the event without calling the SDK.
        if (TextUtils.isEmpty(event)) {
            return;
        }

        // A null property object is replaced by an empty one, so the SDK always receives a
        // JSONObject.
        if (properties == null) {
            properties = new JSONObject();
        }
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    public static void showX5WebView(WebView webView) {
        // A null view is skipped instead of being handed to the SDK.
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        }
    }

    /**
     * 注册一个boolean类型的公共属性
     */
    public static void registerBooleanSuperProperty(boolean week) {
        try {
            JSONObject properties = new JSONObject();
            // As a super property, the boolean rides on later events until it is registered again
            // under the same key.
            properties.put(StringCipher.encodeString(""), week);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds three properties from the two channel strings and a fixed third value, then sends
     * them through trackEvent2. A JSON error is only printed, and the event still goes out with
     * whatever was added before the failure.
     */
    public static void trackPairEvent(String oemConfigChannel, String zjgHuaweiChannel) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringCipher.encodeString(""), oemConfigChannel);
            properties.put(StringCipher.encodeString(""), zjgHuaweiChannel);
            properties.put(StringCipher.encodeString(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsAnalytics.trackEvent2(StringCipher.encodeString(""), properties);
    }

    /**
     * 拉取远程配置并注册为公共属性，随后上报无效的属性
     */
    private static void fetchAndRegisterConfig(Context context) {
        // A null context cancels the whole fetch, so nothing is registered and nothing is
        // reported.
        if (context == null) {
            return;
        }
        // The load is asynchronous and answers through the IResponse callbacks; only a failure is
        // logged.
        ConfigRepository.getInstance(context.getApplicationContext()).load(new IResponse<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onFailure(String errorCode, String msg) {
                LogUtils2.log(StringCipher.encodeString("") + errorCode + StringCipher.encodeString("") + msg);
            }

            @Override
            public void onSuccess(final com.alibaba.fastjson.JSONObject data) {
                // Only entries that pass toSensorsProperties become super properties; by this
                // point the rejected ones are already in invalidProperties.
                SensorsDataAPI.sharedInstance().registerSuperProperties(toSensorsProperties (data));
                // Two seconds after registration, each recorded invalid property is sent as one
                // event carrying its key and message. The same JSONObject is reused, so each pass
                // overwrites the previous entry's values.
                HandlerUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            for (InvalidProperty property : invalidProperties) {
                                jsonObject.put(StringCipher.encodeString(""), property.getKey());
                                jsonObject.put(StringCipher.encodeString(""), property.getMessage());
                                trackEvent2(StringCipher.encodeString(""), jsonObject);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, 2000);
            }
        });
    }

    /**
     * Returns false for a null or empty key, or for a key the pattern does not match in full, and
     * records why in invalidProperties. For example, a rejected key adds an entry carrying that
     * key and a message built around it.
     */
    private static boolean checkKeyValid(String key) {
        if (key == null || key.length() < 1) {
            // With no usable key, the entry uses fixed text for both key and message.
            invalidProperties.add(new InvalidProperty(StringCipher.encodeString(""), StringCipher.encodeString("")));
            return false;
        }

        if (!KEY_PATTERN.matcher(key).matches()) {
            invalidProperties.add(new InvalidProperty(key, StringCipher.encodeString("") + key + StringCipher.encodeString("")));
            return false;
        }
        return true;
    }

    /**
     * Reports the install event under a fixed event name; initSdk calls it last, after
     * auto-tracking is set up.
     */
    private static void trackInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringCipher.encodeString(""));
    }

    /**
     * Sends one fixed event whose properties are the given event text, the message only when it is
     * non-empty, and the OS API level. It calls the SDK directly and so bypasses trackEvent2's
     * checks.
     */
    public static void trackDeviceEvent(String event, String message) {
        JSONObject appProperties = new JSONObject ();
        try {
            appProperties.put(StringCipher.encodeString(""), event);
            if (!StringUtils.isEmpty(message)) {
                appProperties.put(StringCipher.encodeString(""), message);
            }
            // The API level is stored as text, for example "33", not as a number.
            appProperties.put(StringCipher.encodeString(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance ().track(StringCipher.encodeString(""), appProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置用户标识并开启数据采集
     */
    public static void identifyAndEnable(Context context) {
        // Events are tied to the device's Android ID rather than to the SDK's anonymous ID.
        SensorsDataAPI.sharedInstance().identify(Machine.getDeviceAndroidId(context));
        // Turns collection on, which initSdk leaves off when ec is false, before starting the
        // remote load.
        SensorsDataAPI.sharedInstance().enableDataCollect();
        fetchAndRegisterConfig(context);
    }

    /**
     * 过滤Sensors不支持的key和值类型，并截断过长的字符串值
     */
    private static JSONObject toSensorsProperties(com.alibaba.fastjson.JSONObject data) {
		// Converts the fastjson map into an org.json object key by key; a null map yields an empty
		// object. Each key must pass checkKeyValid, and its value must be a char sequence, number,
		// org.json array, boolean or date; otherwise an entry is recorded and the key is skipped.
		JSONObject attr = new JSONObject();
		if (data == null) {
			return attr;
		}
		Set<String> keys = data.keySet();
        for (String key : keys) {
            if (!checkKeyValid(key)) {
                continue;
            }
            Object object = null;
            try {
                object = data.get(key);
                // A null value matches none of these types, so object.toString() throws and the
                // catch below records the key instead.
                if (!(object instanceof CharSequence)
                        && !(object instanceof Number)
                        && !(object instanceof JSONArray)
                        && !(object instanceof Boolean)
                        && !(object instanceof Date)) {
                    invalidProperties.add(new InvalidProperty(
                            key,
                            StringCipher.encodeString("") + key + StringCipher.encodeString("") + object.toString() + StringCipher.encodeString("")
                    ));
                    continue;
                }
                // One particular key may hold 16382 characters; every other key is limited to
                // 8191.
                if (StringCipher.encodeString("").equals(key)) {
                    if (object instanceof String && ((String) object).length() > 16382) {
                        // The cut text plus a fixed suffix is written back into the caller's map,
                        // and attr reads it from there. For example, a 20000-character value under
                        // this key keeps its first 16382 characters.
                        data.put(key, ((String)object).substring(0, 16382) + StringCipher.encodeString(""));
                        invalidProperties.add(new InvalidProperty (
                                key,
                                StringCipher.encodeString("") + key + StringCipher.encodeString("") + object.toString() + StringCipher.encodeString("")
                        ));
                    }
                } else {
                    // For example, a 9000-character string under an ordinary key is cut to its
                    // first 8191 characters plus the suffix. It is logged and recorded as invalid,
                    // yet still registered in its shortened form.
                    if (object instanceof String && ((String) object).length() > 8191) {
                        data.put(key, ((String)object).substring(0, 8191) + StringCipher.encodeString(""));
                        LogUtils2.log(StringCipher.encodeString("") + key + StringCipher.encodeString("") + object.toString() + StringCipher.encodeString(""));
                        invalidProperties.add(new InvalidProperty (
								key,
								StringCipher.encodeString("") + key + StringCipher.encodeString("") + object.toString() + StringCipher.encodeString("")
						));
                    }
                }
                // Reads from data rather than from object so that shortened values take effect.
                attr.put(key, data.get(key));
			} catch (Exception e) {
                // Any failure for a key, including a put that org.json rejects, records that key
                // and moves on to the next one.
                invalidProperties.add(new InvalidProperty(key, StringCipher.encodeString("") + key + StringCipher.encodeString("")));
            }
		}
        return attr;
    }

    /**
     * 设备状态变更打点
     */
    public static void trackDeviceStatus(String event, String message) {
        // Same shape as trackDeviceEvent: the event text, the message only when it is non-empty,
        // and the API level as text, sent straight to the SDK under a fixed event name.
        JSONObject appProperties = new JSONObject ();
        try {
            appProperties.put(StringCipher.encodeString(""), event);
            if (!StringUtils.isEmpty(message)) {
                appProperties.put(StringCipher.encodeString(""), message);
            }
            appProperties.put(StringCipher.encodeString(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance ().track(StringCipher.encodeString(""), appProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化神策SDK
     * @param ec 是否开启数据收集
     * @param log 是否开启log
     */
    public static void initSdk(final Application application, boolean ec, boolean log) {
        // getSecondaryProvider() answers null when no provider serves its path: then there is no server address
        ISecondaryService settings = ProviderRouter.getInstance().getSecondaryProvider();
        // In debug mode the debug server address is used, otherwise the release one.
        SAConfigOptions options = new SAConfigOptions(settings == null ? null : DebugUtil.isDebugMode() ? settings.getDebugServerUrl() :
                settings.getServerUrl());
        options.enableHeatMap(true);
        options.enableLog(log);
        // When ec is false, collection is disabled in the options before start, and
        // identifyAndEnable is not called, so no identity or remote configuration is set up here.
        if (!ec) {
            options.disableDataCollect();
        }
        SensorsDataAPI.startWithConfigOptions(application, options);
        if (ec) {
            // after the start above: identify and enable act on the started instance
            SensorsAnalytics.identifyAndEnable(application);
        }

        // The channel is read once and reused for the profile and several super properties below.
        String appChannel = ChannelUtils.getChannel(application);
        try {
            //自定义注册属性
            JSONObject data = new JSONObject();
            // These profile fields are sent with profileSetOnce only while the first-launch flag
            // is still true. The flag is then stored as false, so later starts skip this step.
            data.put(StringCipher.encodeString(""), ProviderRouter.getInstance().getSecondaryProvider().getAppId());
            data.put(StringCipher.encodeString(""), appChannel);
            data.put(StringCipher.encodeString(""), AppUtils.getAppName());
            //是否初次启动-只能是true/false
            boolean isFirstTime = PrefsUtils.getBoolean(FIRST_LAUNCH_KEY, true);
            if (isFirstTime) {
                SensorsDataAPI.sharedInstance().profileSetOnce(data);
                PrefsUtils.putBoolean(FIRST_LAUNCH_KEY, false);
            }

            // These super properties join later events: app id, channel, login state, product id,
            // configured channel, the version code both as text and as a number, and a fixed
            // number. Login state is true when a token exists. Any exception skips the rest of
            // this block silently, and start-up continues.
            JSONObject superProperty = new JSONObject();
            superProperty.put(StringCipher.encodeString(""), ProviderRouter.getInstance().getSecondaryProvider().getAppId());
            superProperty.put(StringCipher.encodeString(""), appChannel);
            // 是否登录
            boolean isLogin = !TextUtils.isEmpty(LoginHelper.getToken());
            superProperty.put(StringCipher.encodeString(""), isLogin);

            superProperty.put(StringCipher.encodeString(""), ProviderRouter.getInstance().getPrimaryProvider().getPrdId());
            superProperty.put(StringCipher.encodeString(""), AppConfig.getChannel());
            superProperty.put(StringCipher.encodeString(""), String.valueOf(AppUtils.getAppVersionCode()));
            superProperty.put(StringCipher.encodeString(""), appChannel);
            superProperty.put(StringCipher.encodeString(""), AppUtils.getAppVersionCode());
            superProperty.put(StringCipher.encodeString(""), 306);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperty);
        } catch (Exception e){

        }

        // The callback runs for each tracked event and always returns true, so it never drops an
        // event; it only adds a once-a-day side effect.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject eventProperties) {

                // For two particular event names, the first such event on a new day of the year
                // refreshes the configuration, flushes 300 ms later and stores the day. For
                // example, stored 45 and today 46 triggers a refresh and stores 46; a later event
                // that day sees 46 and does nothing. The default 0 matches no real day, since days
                // run from 1 to 366, so the first event ever triggers it.
                if(eventName.equals(StringCipher.encodeString(""))
                        || eventName.equals(StringCipher.encodeString("")) ){
                    if(Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                            != PrefsUtils.getInt(StringCipher.encodeString(""), 0)){
                        ConfigRepository.getInstance(application).refresh();
                        HandlerUtils.postDelayed(() -> SensorsDataAPI.sharedInstance().flush(), 300);
                        PrefsUtils.putInt(StringCipher.encodeString(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }

                return true;
            }
        });

        // 开关event事件监听，实现立即上报能力
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject eventJson) {
                try {
                    // A missing name field throws, and the exception is only printed.
                    String eventName = eventJson.getString(StringCipher.encodeString(""));
                    // One event name triggers a flush one second later, so that event is uploaded
                    // promptly instead of waiting for the next batch.
                    if (eventName.equals(StringCipher.encodeString(""))) {
                        HandlerUtils.postDelayed(() -> SensorsDataAPI.sharedInstance().flush(), 1000);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The login, logout, anonymous-ID reset and identify notifications are ignored.
            @Override
            public void login() {

            }

            @Override
            public void logout() {

            }

            @Override
            public void resetAnonymousId() {

            }

            @Override
            public void identify() {

            }
        });

        //是否开启 Log 日志
        SensorsDataAPI.sharedInstance().enableLog(log);
        //启用自动采集功能
        enableAutoTrack();
        //App 首次激活时自动采集 App Install 事件，只采集一次
        trackInstall();
        // ReactNative auto-tracking is no part of the Sensors SDK 6 (a plugin of its own, which the
        // app has no use for); click analysis (the heat map) is on through options.enableHeatMap above
    }

    private static void enableAutoTrack() {
        try {
            // 开启全埋点
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            // Auto-tracks app start, app end and activity screen views, and the next call adds
            // fragment screen views. An exception is printed and leaves any settings made before
            // it in place.
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册公共属性
     */
    public static void registerSuperProperty(String channel) {
        try {
            JSONObject superDynamicProperty = new JSONObject();
            // Registers the channel under a fixed key, replacing any earlier value for that key on
            // later events.
            superDynamicProperty.put(StringCipher.encodeString(""), channel);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superDynamicProperty);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain holder pairing a rejected property key with the message explaining the rejection;
     * these two values are what the delayed report sends.
     */
    public static class InvalidProperty {
        private String key;
        private String message;

        public InvalidProperty(String key, String message) {
            this.key = key;
            this.message = message;
        }

        public String getKey() {
            return key;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getMessage() {
            return message;
        }
    }
}
