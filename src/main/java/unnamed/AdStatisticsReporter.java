/*
 * Builds analytics events for an ad SDK's stages (config, request, fill, impression, click,
 * reward, close, lifecycle) from StatisticsAdBean, AdLifecycleBean and ReportPayload objects, and
 * hands them to a dispatcher. The static report methods fill a fresh JSONObject, mostly through
 * the shared helpers putAdFields and putPositionInfo, then call uploadEvent or saveEvent on a
 * lazily created singleton. Both paths go through buildPayload. It copies device and app fields
 * that are computed once in the constructor, adds network, city and a timestamp on each call,
 * merges in the event fields, and dispatches the result through MainThreadHelper. Only uploadEvent
 * also forwards two specific event ids to a third-party statistics uploader. A JSONException is
 * printed or swallowed, so a failed put never reaches the caller.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.obraren.sceneadsdk.adcore.ad.controller.MainThreadHelper;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigManager;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.AdLifecycleBean;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.ReportPayload;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.SceneUtil;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;
import com.obraren.sceneadsdk.statistics.third_party.ThirdPartyFactory;
import com.obraren.step_obraren.StringCipher;
import com.obraren.tool.utils.NetworkTypeNames;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告模块事件上报类
 */
public class AdStatisticsReporter {

    /**
     * Tag for the debug-only logs written in reportAdRequestFailed and buildPayload. It is public,
     * static and not final, so other code can reassign it.
     */
    public static String TAG = StringCipher.encodeString("");

    /**
     * 错误码及对应的错误信息, 多个信息用分隔符拼接
     */
    private static final Map<Integer, String> ERROR_CODES = new HashMap<>();

    /**
     * 基础通用参数
     */
    private final Map<String, Object> baseParams;

    static {
        // Each value holds one accepted error message for its code, or several joined by the
        // separator that isIgnoredError splits on. An entry whose message text is empty matches
        // every message for that code.
        ERROR_CODES.put(310001, StringCipher.encodeString(""));
        ERROR_CODES.put(40021, StringCipher.encodeString(""));
        ERROR_CODES.put(40006, StringCipher.encodeString(""));
        ERROR_CODES.put(40004, StringCipher.encodeString(""));
        ERROR_CODES.put(40003, StringCipher.encodeString(""));
        ERROR_CODES.put(20001, StringCipher.encodeString(""));
        ERROR_CODES.put(6000, StringCipher.encodeString(""));
        ERROR_CODES.put(5004, StringCipher.encodeString(""));
        ERROR_CODES.put(200, "");
    }

    /**
     * 创建session id
     *
     * @see SceneUtil#newSessionId()
     */
    public static String newSessionId() {
        return SceneUtil.newSessionId();
    }

    /**
     * 保存事件
     *
     * @param eventId    事件id
     * @param jsonObject 事件参数
     */
    public static void saveEventJson(String eventId, JSONObject jsonObject) {
        // Goes through saveEvent, not uploadEvent, so this event is dispatched locally but is
        // never forwarded to the third-party uploader, whatever its id.
        getInstance().saveEvent(eventId, jsonObject);
    }

    /**
     * 保存生命周期开始事件, 并记录结束时间
     *
     * @param statisticsAdBeanJSON 生命周期数据
     * @see AdLifecycleBean
     */
    public static void reportAdLifecycleStart(AdLifecycleBean statisticsAdBeanJSON) {
        // There is no null check here: a null bean throws a NullPointerException at the first
        // getter, which the JSONException catch does not stop.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringCipher.encodeString(""), statisticsAdBeanJSON.getStatus());
            jsonObject.put(StringCipher.encodeString(""), statisticsAdBeanJSON.getPlacementId());
            jsonObject.put(StringCipher.encodeString(""), statisticsAdBeanJSON.getSessionId());
            jsonObject.put(StringCipher.encodeString(""), statisticsAdBeanJSON.getSourceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stamps the caller's bean with SystemClock.uptimeMillis (time since boot, not counting
        // deep sleep) as its end time. This changes the passed object and still runs when a put
        // above failed.
        statisticsAdBeanJSON.setEndTime(SystemClock.uptimeMillis());
        // Saved rather than uploaded, like reportAdLifecycleEnd, so lifecycle events skip the
        // third-party forwarding in uploadEvent.
        getInstance().saveEvent(StringCipher.encodeString(""), jsonObject);
    }

    /**
     * 上报广告源与缓存广告的对比数据
     *
     * @param data        广告数据
     * @param requestTake 请求耗时
     */
    public static void reportAdCacheCompare(StatisticsAdBean data, long requestTake) {
        // Position fields are written first. JSONObject.put replaces any existing key, so a later
        // put under the same key wins over the value putPositionInfo wrote.
        JSONObject jsonObject = new JSONObject();
        try {
            putPositionInfo(data, jsonObject);
            jsonObject.put(StringCipher.encodeString(""), data.getSourceId());
            jsonObject.put(StringCipher.encodeString(""), data.getPlacementId());
            jsonObject.put(StringCipher.encodeString(""), data.getStgId());
            jsonObject.put(StringCipher.encodeString(""), data.getStgName());
            jsonObject.put(StringCipher.encodeString(""), data.getCrowdId());
            jsonObject.put(StringCipher.encodeString(""), data.getAdModule());
            jsonObject.put(StringCipher.encodeString(""), data.getAdModuleName());
            jsonObject.put(StringCipher.encodeString(""), data.getStgType());
            jsonObject.put(StringCipher.encodeString(""), data.getAdEcpm());
            jsonObject.put(StringCipher.encodeString(""), data.getAdEcpmReveal());
            jsonObject.put(StringCipher.encodeString(""), data.getFillCount());
            jsonObject.put(StringCipher.encodeString(""), data.getUnitRequestNum());
            jsonObject.put(StringCipher.encodeString(""), data.getUnitRequestType());
            jsonObject.put(StringCipher.encodeString(""), data.getPriority());
            jsonObject.put(StringCipher.encodeString(""), data.getWeight());
            jsonObject.put(StringCipher.encodeString(""), data.getStratifyBestWaiting());
            jsonObject.put(StringCipher.encodeString(""), data.getStartRequestTime());
            jsonObject.put(StringCipher.encodeString(""), data.getFinishRequestTime());
            jsonObject.put(StringCipher.encodeString(""), requestTake);
            jsonObject.put(StringCipher.encodeString(""), data.getSessionId());
            jsonObject.put(StringCipher.encodeString(""), data.getCachePlacementId());
            jsonObject.put(StringCipher.encodeString(""), data.getCacheSourceId());
            // -1.0 marks "no ecpm known", so the key is left out rather than sent as -1. The same
            // rule applies to the current placement below.
            if (data.getCachePlacementEcpm() != -1.0) {
                jsonObject.put(StringCipher.encodeString(""), data.getCachePlacementEcpm());
            }
            jsonObject.put(StringCipher.encodeString(""), data.getCachePlacementPriority());
            jsonObject.put(StringCipher.encodeString(""), data.getCurrentPlacementId());
            jsonObject.put(StringCipher.encodeString(""), data.getCurrentSourceId());
            if (data.getCurrentPlacementEcpm() != -1.0) {
                jsonObject.put(StringCipher.encodeString(""), data.getCurrentPlacementEcpm());
            }
            jsonObject.put(StringCipher.encodeString(""), data.getCurrentPlacementPriority());
            // Cache time is sent only when positive, so a zero or negative value leaves the key
            // absent.
            if (data.getCacheTake() > 0L) {
                jsonObject.put(StringCipher.encodeString(""), data.getCacheTake());
            }
            // The upload sits inside the try, so a JSONException from any put above drops the
            // whole event. reportAdConfig, by contrast, uploads whatever was built.
            getInstance().uploadEvent(StringCipher.encodeString(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告配置返回结果
     */
    public static void reportAdConfig(StatisticsAdBean data) {
        // There is no null check, unlike most report methods: a null bean fails inside
        // putPositionInfo, which catches only JSONException.
        JSONObject jsonObject = new JSONObject();
        try {
            putPositionInfo(data, jsonObject);
            jsonObject.put(StringCipher.encodeString(""), data.getStgType());
            jsonObject.put(StringCipher.encodeString(""), data.getStgId());
            jsonObject.put(StringCipher.encodeString(""), data.getStgName());
            jsonObject.put(StringCipher.encodeString(""), data.getCrowdId());
            jsonObject.put(StringCipher.encodeString(""), data.getAdModule());
            jsonObject.put(StringCipher.encodeString(""), data.getAdModuleName());
            jsonObject.put(StringCipher.encodeString(""), data.getConfigResultCode());
            jsonObject.put(StringCipher.encodeString(""), data.getConfigResultMessage());
            jsonObject.put(StringCipher.encodeString(""), data.getStartRequestTime());
            jsonObject.put(StringCipher.encodeString(""), data.getFinishRequestTime());
            jsonObject.put(StringCipher.encodeString(""), data.getAdRequestTake());
            jsonObject.put(StringCipher.encodeString(""), data.getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the catch, so the event is still uploaded with only the fields that were put
        // before a failing put.
        getInstance().uploadEvent(StringCipher.encodeString(""), jsonObject);
    }

    /**
     * 上报广告请求耗时和返回码
     */
    public static void reportAdRequestCode(StatisticsAdBean data, int requestCode) {
        // A null bean makes this a silent no-op. The same guard starts most report methods below.
        if (data == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(data, jsonObject);
            jsonObject.put(StringCipher.encodeString(""), data.getStartRequestTime());
            jsonObject.put(StringCipher.encodeString(""), data.getFinishRequestTime());
            jsonObject.put(StringCipher.encodeString(""), data.getAdRequestTake());
            jsonObject.put(StringCipher.encodeString(""), requestCode);
            getInstance().uploadEvent(StringCipher.encodeString(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告请求相关结果, 不需要上报时只在调试模式下打印日志
     *
     * @param data         广告数据统计bean
     * @param errorCode    错误code
     * @param errorMessage 错误信息
     */
    public static void reportAdRequestFailed(StatisticsAdBean data, int errorCode, String errorMessage) {
        // Three outcomes. If source-request uploading is off for this bean, the fields are only
        // logged in debug mode. If the strategy type differs from one fixed value, or the error is
        // listed in ERROR_CODES, the event is uploaded. Otherwise it is again only logged in debug
        // mode.
        if (data == null) return;
        if (!data.isSourceRequestUpload()) {
            if (SceneAdSdk.isDebug()) {
                try {
                    JSONObject params = new JSONObject();
                    putAdFields(data, params);
                    params.put(StringCipher.encodeString(""), errorCode);
                    params.put(StringCipher.encodeString(""), errorMessage);
                    params.put(StringCipher.encodeString(""), data.getStartRequestTime());
                    params.put(StringCipher.encodeString(""), data.getFinishRequestTime());
                    params.put(StringCipher.encodeString(""), data.getAdRequestTake());
                    JSONObject jsonObject = new JSONObject();
                    // The debug log wraps the fields under a fixed marker entry, so this print can
                    // be told apart from the payload prints in buildPayload.
                    jsonObject.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
                    jsonObject.put(StringCipher.encodeString(""), params);
                    LogUtils.logd(TAG, JsonUtils.formatJson(jsonObject.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // For example, with the strategy type equal to the fixed value, an error whose code and
        // message match an ERROR_CODES entry is uploaded, while an unlisted code such as 12345 is
        // only logged. Any other strategy type uploads every error.
        if (!data.getStgType().equals(StringCipher.encodeString(""))
                || isIgnoredError(errorCode, errorMessage)) {
            JSONObject jsonObject = new JSONObject();
            try {
                putAdFields(data, jsonObject);
                jsonObject.put(StringCipher.encodeString(""), errorCode);
                jsonObject.put(StringCipher.encodeString(""), errorMessage);
                jsonObject.put(StringCipher.encodeString(""), data.getStartRequestTime());
                jsonObject.put(StringCipher.encodeString(""), data.getFinishRequestTime());
                jsonObject.put(StringCipher.encodeString(""), data.getAdRequestTake());
                getInstance().uploadEvent(StringCipher.encodeString(""), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        // This path is reached only when uploading is enabled but the error is filtered out, so
        // nothing leaves the device; it only shows in debug logs.
        if (SceneAdSdk.isDebug()) {
            try {
                JSONObject params = new JSONObject();
                putAdFields(data, params);
                params.put(StringCipher.encodeString(""), errorCode);
                params.put(StringCipher.encodeString(""), errorMessage);
                params.put(StringCipher.encodeString(""), data.getStartRequestTime());
                params.put(StringCipher.encodeString(""), data.getFinishRequestTime());
                params.put(StringCipher.encodeString(""), data.getAdRequestTake());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
                jsonObject.put(StringCipher.encodeString(""), params);
                LogUtils.logd(TAG, JsonUtils.formatJson(jsonObject.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends only the shared ad fields. putAdFields catches its own JSONException, so no try is
     * needed here. reportAdPlay, reportAdExpose and reportAdFill follow the same shape with their
     * own event ids.
     */
    public static void reportAdLoadInfoPlaceholder(StatisticsAdBean data) {
        if (data == null) return;
        JSONObject jsonObject = new JSONObject();
        putAdFields(data, jsonObject);
        getInstance().uploadEvent(StringCipher.encodeString(""), jsonObject);
    }

    /**
     * Carries no ad or position fields, only request timing, the config result code, the config
     * version and the group-package flag. There is no null guard on the bean.
     */
    public static void reportAdLoadInfo(StatisticsAdBean data) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringCipher.encodeString(""), data.getStartRequestTime());
            jsonObject.put(StringCipher.encodeString(""), data.getFinishRequestTime());
            jsonObject.put(StringCipher.encodeString(""), data.getAdRequestTake());
            jsonObject.put(StringCipher.encodeString(""), data.getConfigResultCode());
            jsonObject.put(StringCipher.encodeString(""), AdConfigManager.getInstance().getConfigVersion());
            jsonObject.put(StringCipher.encodeString(""), SceneAdSdk.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().uploadEvent(StringCipher.encodeString(""), jsonObject);
    }

    /**
     * 上报广告展示结果
     */
    public static void reportAdImpression(StatisticsAdBean data, int code, String msg) {
        if (data == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(data, jsonObject);
            jsonObject.put(StringCipher.encodeString(""), code);
            jsonObject.put(StringCipher.encodeString(""), msg);
            jsonObject.put(StringCipher.encodeString(""), data.getImpressionType());
            jsonObject.put(StringCipher.encodeString(""), data.getImpressionOrder());
            jsonObject.put(StringCipher.encodeString(""), data.getStartRequestTime());
            jsonObject.put(StringCipher.encodeString(""), data.getFinishRequestTime());
            // The ad-pool position id is added only when present, so a missing id leaves the key
            // out instead of writing a null.
            if (data.getAdpoolAdposId() != null) {
                jsonObject.put(StringCipher.encodeString(""), data.getAdpoolAdposId());
            }
            jsonObject.put(StringCipher.encodeString(""), data.getAdImpressionTake());
            // -1.0 means no cached ad-pool ecpm, and the key is then omitted.
            if (data.getAdPoolCachePlacementEcpm() != -1.0) {
                jsonObject.put(StringCipher.encodeString(""), data.getAdPoolCachePlacementEcpm());
            }
            jsonObject.put(StringCipher.encodeString(""), data.getTodayImpTimes());
            jsonObject.put(StringCipher.encodeString(""), data.getTotalImpTimes());
            // The event id is picked by whether code is 200. The same field set goes out on both
            // branches.
            if (code == 200) {
                getInstance().uploadEvent(StringCipher.encodeString(""), jsonObject);
            } else {
                getInstance().uploadEvent(StringCipher.encodeString(""), jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void reportAdPlay(StatisticsAdBean data) {
        if (data == null) return;
        JSONObject jsonObject = new JSONObject();
        putAdFields(data, jsonObject);
        getInstance().uploadEvent(StringCipher.encodeString(""), jsonObject);
    }

    public static void reportAdExpose(StatisticsAdBean data) {
        if (data == null) return;
        JSONObject jsonObject = new JSONObject();
        putAdFields(data, jsonObject);
        getInstance().uploadEvent(StringCipher.encodeString(""), jsonObject);
    }

    public static void reportAdFill(StatisticsAdBean data) {
        if (data == null) return;
        JSONObject jsonObject = new JSONObject();
        putAdFields(data, jsonObject);
        getInstance().uploadEvent(StringCipher.encodeString(""), jsonObject);
    }

    /**
     * 上报广告点击
     */
    public static void reportAdClick(StatisticsAdBean data) {
        // Beyond the shared ad fields, a click adds the unit request count and type, request
        // timing, the optional ad-pool position id and the click duration.
        if (data == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(data, jsonObject);
            jsonObject.put(StringCipher.encodeString(""), data.getUnitRequestNum());
            jsonObject.put(StringCipher.encodeString(""), data.getUnitRequestType());
            jsonObject.put(StringCipher.encodeString(""), data.getStartRequestTime());
            jsonObject.put(StringCipher.encodeString(""), data.getFinishRequestTime());
            if (data.getAdpoolAdposId() != null) {
                jsonObject.put(StringCipher.encodeString(""), data.getAdpoolAdposId());
            }
            jsonObject.put(StringCipher.encodeString(""), data.getAdClickTake());
            getInstance().uploadEvent(StringCipher.encodeString(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告激励
     *
     * @param data 广告数据
     */
    public static void reportAdReward(StatisticsAdBean data) {
        // Same layout as reportAdClick, except that it sends the reward duration and no ad-pool
        // position id.
        if (data == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(data, jsonObject);
            jsonObject.put(StringCipher.encodeString(""), data.getUnitRequestNum());
            jsonObject.put(StringCipher.encodeString(""), data.getUnitRequestType());
            jsonObject.put(StringCipher.encodeString(""), data.getStartRequestTime());
            jsonObject.put(StringCipher.encodeString(""), data.getFinishRequestTime());
            jsonObject.put(StringCipher.encodeString(""), data.getAdRewardTake());
            getInstance().uploadEvent(StringCipher.encodeString(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告激励关闭
     *
     * @param data 广告数据
     */
    public static void reportAdRewardClose(StatisticsAdBean data) {
        // Same layout as reportAdReward, but with the duration up to closing the reward.
        if (data == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(data, jsonObject);
            jsonObject.put(StringCipher.encodeString(""), data.getUnitRequestNum());
            jsonObject.put(StringCipher.encodeString(""), data.getUnitRequestType());
            jsonObject.put(StringCipher.encodeString(""), data.getStartRequestTime());
            jsonObject.put(StringCipher.encodeString(""), data.getFinishRequestTime());
            jsonObject.put(StringCipher.encodeString(""), data.getAdRewardCloseTake());
            getInstance().uploadEvent(StringCipher.encodeString(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告关闭
     *
     * @param data 广告数据
     */
    public static void reportAdClose(StatisticsAdBean data) {
        // Same layout again, with the plain close duration. A JSONException skips the upload.
        if (data == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(data, jsonObject);
            jsonObject.put(StringCipher.encodeString(""), data.getUnitRequestNum());
            jsonObject.put(StringCipher.encodeString(""), data.getUnitRequestType());
            jsonObject.put(StringCipher.encodeString(""), data.getStartRequestTime());
            jsonObject.put(StringCipher.encodeString(""), data.getFinishRequestTime());
            jsonObject.put(StringCipher.encodeString(""), data.getAdCloseTake());
            getInstance().uploadEvent(StringCipher.encodeString(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 上报广告位状态的参数
    public static void reportAdPositionInfo(StatisticsAdBean data) {
        // Sends only the position id, the session id, the config version and the group-package
        // flag. There is no null guard, so a null bean throws out of this method.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringCipher.encodeString(""), data.getAdPosId());
            jsonObject.put(StringCipher.encodeString(""), data.getSessionId());
            jsonObject.put(StringCipher.encodeString(""), AdConfigManager.getInstance().getConfigVersion());
            jsonObject.put(StringCipher.encodeString(""), SceneAdSdk.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().uploadEvent(StringCipher.encodeString(""), jsonObject);
    }

    /**
     * 生命周期参数
     */
    public static void reportAdLifecycleEnd(AdLifecycleBean statisticsAdBeanJSON) {
        // Sends the bean's duration together with status, placement and source. The end time is
        // the value reportAdLifecycleStart stamped on the same bean.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringCipher.encodeString(""), statisticsAdBeanJSON.getStatus());
            jsonObject.put(StringCipher.encodeString(""), statisticsAdBeanJSON.getPlacementId());
            jsonObject.put(StringCipher.encodeString(""), statisticsAdBeanJSON.getSourceId());
            jsonObject.put(StringCipher.encodeString(""), statisticsAdBeanJSON.getDuration());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().saveEvent(StringCipher.encodeString(""), jsonObject);
    }

    /**
     * 上报数据对象
     *
     * @param statisticsAdBeanJSON 要上报的数据对象
     */
    public static void reportObject(ReportPayload statisticsAdBeanJSON) {
        // 通过序列化对象的方式来获取参数
        String jsonString = JSON.toJSONString(statisticsAdBeanJSON, new ReportPayloadSerializer(statisticsAdBeanJSON
                .getClass()), new SerializerFeature[0]);
        // The fastjson string is parsed again into an org.json object because uploadEvent takes
        // that type. If parsing fails, the event is dropped after a stack trace.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            getInstance().uploadEvent(StringCipher.encodeString(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 上报胜出广告的展示
     *
     * @param statisticsAdBean 广告数据
     */
    public static void reportAdWinImpression(StatisticsAdBean statisticsAdBean) {
        // Like reportAdImpression but without a result code or message, and it reports the winning
        // ad-pool cache ecpm instead of the plain one.
        if (statisticsAdBean == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringCipher.encodeString(""), statisticsAdBean.getImpressionType());
            jsonObject.put(StringCipher.encodeString(""), statisticsAdBean.getImpressionOrder());
            jsonObject.put(StringCipher.encodeString(""), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringCipher.encodeString(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringCipher.encodeString(""), statisticsAdBean.getAdpoolAdposId());
            }
            jsonObject.put(StringCipher.encodeString(""), statisticsAdBean.getAdImpressionTake());
            // -1.0 means no winning cache ecpm, and the key is then omitted.
            if (statisticsAdBean.getWinAdPoolCachePlacementEcpm() != -1.0) {
                jsonObject.put(StringCipher.encodeString(""), statisticsAdBean.getWinAdPoolCachePlacementEcpm());
            }
            getInstance().uploadEvent(StringCipher.encodeString(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by putAdFields, reportAdCacheCompare and reportAdConfig. One try covers every put, so
     * the first JSONException skips all later fields, including the user IP and city.
     */
    private static void putPositionInfo(StatisticsAdBean data, JSONObject jsonObject) {
        try {
            jsonObject.put(StringCipher.encodeString(""), data.getPositionId());
            jsonObject.put(StringCipher.encodeString(""), data.getAdPosId());
            jsonObject.put(StringCipher.encodeString(""), data.getAdPosDbId());
            // A virtual position id, when set, takes the place of the real id and name in the next
            // two keys. When it is empty, the real id and name fill those same keys, so the keys
            // are always present.
            String vAdPosId = data.getvAdPosId();
            if (TextUtils.isEmpty(vAdPosId)) {
                jsonObject.put(StringCipher.encodeString(""), data.getAdPosId());
                jsonObject.put(StringCipher.encodeString(""), data.getAdPosName());
            } else {
                jsonObject.put(StringCipher.encodeString(""), vAdPosId);
                jsonObject.put(StringCipher.encodeString(""), data.getvAdPosName());
            }
            // The real position name is written again here, whichever branch ran above.
            jsonObject.put(StringCipher.encodeString(""), data.getAdPosName());
            jsonObject.put(StringCipher.encodeString(""), data.getAdPositionType());
            jsonObject.put(StringCipher.encodeString(""), data.getAdPositionTypeName());
            jsonObject.put(StringCipher.encodeString(""), data.getShowLimit());
            jsonObject.put(StringCipher.encodeString(""), data.getEcpmLimit());
            jsonObject.put(StringCipher.encodeString(""),
                    AdConfigManager.getInstance().getConfigVersion());
            jsonObject.put(StringCipher.encodeString(""),
                    SceneAdSdk.getParams().isSupportGroupPackages());
            jsonObject.put(StringCipher.encodeString(""), data.getLoadMode());
            // The request id is added only when non-empty.
            if (!TextUtils.isEmpty(data.getCsjRequestId())) {
                jsonObject.put(StringCipher.encodeString(""), data.getCsjRequestId());
            }
            // The user service may not be registered and may have no logged-in user. In either
            // case the IP and city keys are simply left out.
            IUserService userService = ModuleService.getService(IUserService.class);
            if (userService != null) {
                WxUserLoginResult userInfo = userService.getWxUserInfo();
                if (userInfo != null) {
                    String currentIp = userInfo.getCurrentIp();
                    String city = userInfo.getCurrentCity();
                    jsonObject.put(StringCipher.encodeString(""), currentIp);
                    jsonObject.put(StringCipher.encodeString(""), city);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 错误码和错误信息是否在列表中
     */
    private static boolean isIgnoredError(int errorCode, String errorMessage) {
        // For a listed code: an empty message entry matches any errorMessage; an entry without the
        // separator needs an exact match; otherwise errorMessage must equal one of the split
        // parts. An unlisted code, or a null errorMessage against a non-empty entry, returns
        // false.
        Map<Integer, String> map = ERROR_CODES;
        if (map.containsKey(errorCode)) {
            String messages = map.get(errorCode);
            if (TextUtils.isEmpty(messages)) {
                return true;
            }
            if (messages != null) {
                if (!messages.contains(StringCipher.encodeString(""))) {
                    return messages.equals(errorMessage);
                }
                // String.split treats the separator as a regular expression. For an entry holding
                // two messages joined by it, an errorMessage equal to either part returns true.
                String[] parts = messages.split(StringCipher.encodeString(""));
                for (String part : parts) {
                    if (part.equals(errorMessage)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Position fields come first, and their failures are caught separately, so a failed position
     * put does not stop the ad fields below.
     */
    private static void putAdFields(StatisticsAdBean data, JSONObject jsonObject) {
        putPositionInfo(data, jsonObject);
        try {
            jsonObject.put(StringCipher.encodeString(""), data.getSourceId());
            jsonObject.put(StringCipher.encodeString(""), data.getPlacementId());
            jsonObject.put(StringCipher.encodeString(""), data.getMediation());
            jsonObject.put(StringCipher.encodeString(""), data.getMediationId());
            jsonObject.put(StringCipher.encodeString(""), data.getStgId());
            jsonObject.put(StringCipher.encodeString(""), data.getStgName());
            jsonObject.put(StringCipher.encodeString(""), data.getCrowdId());
            jsonObject.put(StringCipher.encodeString(""), data.getAdModule());
            jsonObject.put(StringCipher.encodeString(""), data.getAdModuleName());
            jsonObject.put(StringCipher.encodeString(""), data.getStgType());
            long stratifyBestWaiting = data.getStratifyBestWaiting();
            // -1 marks "no stratify waiting value", and the key is left out.
            if (stratifyBestWaiting != -1)
                jsonObject.put(StringCipher.encodeString(""), stratifyBestWaiting);
            // Each optional ad text field below is written only when non-empty, so events never
            // carry blank values for ads that lack them.
            if (!TextUtils.isEmpty(data.getAderIds())) {
                jsonObject.put(StringCipher.encodeString(""), data.getAderIds());
            }
            if (!TextUtils.isEmpty(data.getAdAppName()))
                jsonObject.put(StringCipher.encodeString(""), data.getAdAppName());
            if (!TextUtils.isEmpty(data.getAdAppPackageName()))
                jsonObject.put(StringCipher.encodeString(""), data.getAdAppPackageName());
            if (!TextUtils.isEmpty(data.getAdAppDeveloperName()))
                jsonObject.put(StringCipher.encodeString(""), data.getAdAppDeveloperName());
            if (!TextUtils.isEmpty(data.getAdReflectionAbnormalClassName()))
                jsonObject.put(StringCipher.encodeString(""), data.getAdReflectionAbnormalClassName());
            if (!TextUtils.isEmpty(data.getAdvertiser()))
                jsonObject.put(StringCipher.encodeString(""), data.getAdvertiser());
            if (!TextUtils.isEmpty(data.getAdTitle()))
                jsonObject.put(StringCipher.encodeString(""), data.getAdTitle());
            if (!TextUtils.isEmpty(data.getAdDesc()))
                jsonObject.put(StringCipher.encodeString(""), data.getAdDesc());
            if (!TextUtils.isEmpty(data.getAdIcon()))
                jsonObject.put(StringCipher.encodeString(""), data.getAdIcon());
            if (!TextUtils.isEmpty(data.getAdImage()))
                jsonObject.put(StringCipher.encodeString(""), data.getAdImage());
            // This ecpm is an object value and is written only when not null.
            if (data.getPromotionPrdEcpm() != null)
                jsonObject.put(StringCipher.encodeString(""), data.getPromotionPrdEcpm());
            jsonObject.put(StringCipher.encodeString(""), data.getAdEcpm());
            jsonObject.put(StringCipher.encodeString(""), data.getAdEcpmReveal());
            jsonObject.put(StringCipher.encodeString(""), data.getAdType());
            String adStyleName = data.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put(StringCipher.encodeString(""), adStyleName);
            }
            jsonObject.put(StringCipher.encodeString(""), data.getAdStyle());
            jsonObject.put(StringCipher.encodeString(""), data.getAdMode());
            jsonObject.put(StringCipher.encodeString(""), data.getPriority());
            jsonObject.put(StringCipher.encodeString(""), data.getWeight());
            jsonObject.put(StringCipher.encodeString(""), data.getSessionId());
            // The SDK version code is sent only when a version name exists, so the two keys appear
            // together or not at all.
            if (!TextUtils.isEmpty(data.getAdSdkVersionName())) {
                jsonObject.put(StringCipher.encodeString(""), data.getAdSdkVersionCode());
                jsonObject.put(StringCipher.encodeString(""), data.getAdSdkVersionName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The holder class is loaded on first use, and the JVM's class-initialization rules make this
     * lazy creation thread-safe. The constructor reads SceneAdSdk.getApplication, so the SDK must
     * be set up before the first report call.
     */
    private static AdStatisticsReporter getInstance() {
        return AdStatisticsReporter.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    /**
     * 分发事件, 特定事件同时交给第三方统计上报
     *
     * @param eventId 事件的id
     * @param params  上报的事件参数
     * @see StatisticsDataAUtils
     */
    public void uploadEvent(String eventId, JSONObject params) {
        // Builds the full payload, then dispatches it through MainThreadHelper. A JSONException is
        // swallowed without any log, so the event is lost silently.
        try {
            JSONObject payload = buildPayload(eventId, params);

            MainThreadHelper.getInstance(SceneAdSdk.getApplication()).dispatchEvent(eventId, payload);

            // Only these two event ids also go to the third-party statistics uploader. Every other
            // id is dispatched internally only.
            if (eventId.equals(StringCipher.encodeString("")) || eventId.equals(StringCipher.encodeString(""))) {
                ThirdPartyFactory.getStatistics().execUpload(SceneAdSdk.getApplication(), eventId, payload);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * 保存数据
     *
     * @param eventId 事件id
     * @param params  事件参数
     */
    public void saveEvent(String eventId, JSONObject params) {
        // Same as uploadEvent minus the third-party forwarding. Used for lifecycle events and
        // saveEventJson.
        try {
            JSONObject payload = buildPayload(eventId, params);
            MainThreadHelper.getInstance(SceneAdSdk.getApplication()).dispatchEvent(eventId, payload);
        } catch (JSONException e) {
        }
    }

    /**
     * 初始化基础通用参数
     *
     * @see AdStatisticsReporter#uploadEvent(String, JSONObject)
     */
    private AdStatisticsReporter() {
        // The base fields are computed once per process, so values such as screen size, rotation
        // and app version are frozen at the first report and reused for every event.
        baseParams = buildBaseParams();
    }

    /**
     * 构建单独的事件对象, 包含基础通用参数和事件参数
     *
     * @param eventId 事件id
     * @param params  事件参数
     * @return 可用于统计的事件对象
     * @throws JSONException 写入参数失败
     * @see AdStatisticsReporter#buildBaseParams()
     */
    private JSONObject buildPayload(String eventId, JSONObject params) throws JSONException {
        // 复制基础参数, 后续的put操作只会作用于当前对象
        JSONObject requiredParams = new JSONObject(baseParams);

        // Network type is read on each payload rather than cached with the base fields, so it
        // follows connectivity changes.
        String currentNetwork = NetworkTypeNames.getNetworkTypeName(SceneAdSdk.getApplication());
        requiredParams.put(StringCipher.encodeString(""), currentNetwork);
        // 获取当前的城市
        ISdkConfigService configService = ModuleService.getService(ISdkConfigService.class);
        // The city is added only when a config service is registered. Otherwise the key is absent
        // from the payload.
        if (configService != null) {
            requiredParams.put(StringCipher.encodeString(""), configService.getCity());
        }
        // 当前时间
        requiredParams.put(StringCipher.encodeString(""), new Timestamp(System.currentTimeMillis()).toString());

        // 合并参数
        StatisticsDataAUtils.mergeJSONObject(params, requiredParams);

        // These three puts come after the merge, so they replace any event field with the same
        // key. The first is true only when the network name equals one fixed value.
        requiredParams.put(StringCipher.encodeString(""), currentNetwork.equals(StringCipher.encodeString("")));
        requiredParams.put(StringCipher.encodeString(""), currentNetwork);
        requiredParams.put(StringCipher.encodeString(""), true);

        // In debug mode, events whose id starts with a fixed prefix log only their own fields. All
        // other events log the whole merged payload.
        if (SceneAdSdk.isDebug()) {
            JSONObject printJson = new JSONObject();
            if (eventId.startsWith(StringCipher.encodeString(""))) {
                printJson.put(eventId, params);
            } else {
                printJson.put(eventId, requiredParams);
            }
            LogUtils.logd(TAG, JsonUtils.formatJson(printJson.toString()));
        }

        // A new object is built on each call, so the shared base map is never changed by per-event
        // fields.
        return requiredParams;
    }

    /**
     * 获取保存提交字段的公共参数
     *
     * @return 基础通用字段
     */
    private Map<String, Object> buildBaseParams() {
        // 使用map的格式方便对象进行put, 并且使用Collections.unmodifiableMap使其不可变, 避免参数发生污染
        final Map<String, Object> map = new HashMap<>();
        // Fixed key-value pairs that are the same for every event.
        map.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
        map.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
        // 系统版本相关
        final String systemVersion = Build.VERSION.RELEASE;
        // Falls back to a fixed value when Build.VERSION.RELEASE is null. The same value is
        // written under two keys, as several fields below are.
        map.put(StringCipher.encodeString(""), systemVersion == null ? StringCipher.encodeString("") : systemVersion);
        map.put(StringCipher.encodeString(""), systemVersion == null ? StringCipher.encodeString("") : systemVersion);
        map.put(StringCipher.encodeString(""), StatisticsDataAUtils
                .getManufacturer());
        map.put(StringCipher.encodeString(""), StatisticsDataAUtils
                .getManufacturer());
        map.put(StringCipher.encodeString(""), Build.BRAND);
        final String model = Build.MODEL;
        // A model name with surrounding spaces is trimmed. An empty or null model falls back to a
        // fixed value.
        if (!TextUtils.isEmpty(model)) {
            map.put(StringCipher.encodeString(""), model.trim());
            map.put(StringCipher.encodeString(""), model.trim());
        } else {
            map.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
            map.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
        }
        // app版本相关
        try {
            // If the package lookup throws, the app version keys are missing from every event for
            // the rest of the process, because base fields are never rebuilt.
            final PackageInfo packageInfo = SceneAdSdk.getApplication()
                    .getPackageManager().getPackageInfo(SceneAdSdk.getApplication().getPackageName(), 0);
            map.put(StringCipher.encodeString(""), packageInfo.versionName);
            map.put(StringCipher.encodeString(""), packageInfo.versionCode);
            map.put(StringCipher.encodeString(""), packageInfo.versionName);
        } catch (Exception e) {
        }
        // 实际尺寸相关
        final DisplayMetrics dm = SceneAdSdk.getApplication().getResources().getDisplayMetrics();
        // DisplayMetrics sizes are the starting point and are kept on devices below API 17, where
        // getRealSize does not exist.
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        try {
            // Any exception while reaching the display, including a failed cast, goes to the
            // catch, which writes the DisplayMetrics sizes as they are.
            Display display = ((WindowManager) SceneAdSdk.getApplication()
                    .getSystemService(StringCipher.encodeString(""))).getDefaultDisplay();
            int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point screenSize = new Point();
                // getRealSize reports the full display size, including areas used by system bars,
                // which DisplayMetrics can leave out.
                display.getRealSize(screenSize);
                screenWidth = screenSize.x;
                screenHeight = screenSize.y;
            }
            // The width and height written here come from StatisticsDataAUtils, given the current
            // rotation and both sizes. Only the catch path writes the raw sizes.
            map.put(StringCipher.encodeString(""), StatisticsDataAUtils.getNaturalWidth(rotation,
                    screenWidth, screenHeight));
            map.put(StringCipher.encodeString(""), StatisticsDataAUtils.getNaturalHeight(rotation,
                    screenWidth, screenHeight));
            map.put(StringCipher.encodeString(""), StatisticsDataAUtils.getNaturalWidth(rotation,
                    screenWidth, screenHeight));
            map.put(StringCipher.encodeString(""), StatisticsDataAUtils.getNaturalHeight(rotation,
                    screenWidth, screenHeight));
        } catch (Exception e) {
            map.put(StringCipher.encodeString(""), screenWidth);
            map.put(StringCipher.encodeString(""), screenHeight);
            map.put(StringCipher.encodeString(""), screenWidth);
            map.put(StringCipher.encodeString(""), screenHeight);
        }
        // 设备标识相关
        final String uuid = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
        // The Android id is added only when non-empty, so the key is absent on devices where it
        // cannot be read.
        if (!TextUtils.isEmpty(uuid)) {
            map.put(StringCipher.encodeString(""), uuid);
            map.put(StringCipher.encodeString(""), uuid);
        }

        map.put(StringCipher.encodeString(""), SceneAdSdk.getPrdid());
        // Product id and a fixed integer constant are attached to every event.
        map.put(StringCipher.encodeString(""), 669);
        map.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
        map.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
        map.put(StringCipher.encodeString(""), StringCipher.encodeString(""));
        return Collections.unmodifiableMap(map);
    }
}
