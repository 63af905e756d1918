/*
 * Chooses and starts one vendor push SDK at app launch, and is registered with ARouter as a
 * PushProvider. init keeps the application context that initGetuiPush later needs, so it must run
 * before any path that reaches Getui. initPush reads the configured type, switches type 1 to 4
 * where Heytap push is supported, then calls PushIdManager.checkPushId. Only a success reply whose
 * JSON status is true keeps that type; a failure, status false or unparsable JSON falls back to
 * type 1. initDevicePush maps the type to an SDK, and the Oppo and vivo callbacks store their
 * registration ids through PushRegistrar under types 4 and 6.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.meizu.cloud.pushsdk.PushManager;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.stepaward.push.PushController;
import com.obraren.stepaward.push.PushRegistrar;
import com.obraren.stepaward.push.service.GTPushReceiverIntentService;
import com.obraren.stepaward.push.service.GTPushService;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.DebugUtil;
import com.obraren.tool.utils.LogUtils2;
import com.obraren.tool.utils.PushTypeUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/push/provider/PushProviderService")
public class PushProviderService implements PushProvider {
    /**
     * Set only in init and read by initGetuiPush.
     */
    private Context appContext;

    /**
     * true 主进程   false 非主进程
     */
    private boolean isMainProcess(Context context) {
        // An Android app's default process is named after its package, so equality means this is
        // the main process.
        String packageName = context.getPackageName();
        String processName = AppUtils.getCurProcessName(context);
        if (packageName.equals(processName)) {
            //主进程
            return true;
        }
        //非主进程
        return false;
    }

    /**
     * 更新type
     */
    private int adjustPushType(Context context, int type) {
        // Example: a configured 1 on a device where HeytapPushManager.isSupportPush() is true
        // becomes 4 (Oppo); a 1 elsewhere, or any other value, is returned unchanged.
        if (1 == type && HeytapPushManager.isSupportPush()) {
            return 4;
        } else {
            return type;
        }
    }

    @Override
    public void clear() {
        // Delegates to PushController.clear; no field of this class is reset.
        PushController.clear();
    }

    @Override
    public void init(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * app 启动初始化推送
     */
    @Override
    public void initPush(Context context) {
        Context appCtx = context.getApplicationContext();

        final int type = PushTypeUtils.getPushType();
        LogUtils2.log("pushLog", "type : " + type);

        // Runs before adjustPushType, which queries HeytapPushManager.isSupportPush.
        HeytapPushManager.init(context, DebugUtil.getKey());

        int finalType = adjustPushType(appCtx, type);

        // Each of the three outcomes below ends in exactly one initDevicePush call.
        PushIdManager.getInstance(appCtx).checkPushId(finalType, new IResponse<String>() {
            @Override
            public void onFailure(String code, String msg) {
                LogUtils2.log("pushLog", "获取过审状态失败,默认使用个推，msg : " + msg);
                // Type 1 falls to the default case of initDevicePush, which starts Getui.
                initDevicePush(appCtx, 1);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    LogUtils2.log("pushLog", "initDevicePush:" + data);

                    JSONObject jsonObject = new JSONObject(data);
                    // getBoolean throws JSONException when status is missing or not a boolean, and
                    // the catch below turns that into the type 1 fallback.
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        initDevicePush(context, finalType);
                    } else {
                        initDevicePush(context, 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    initDevicePush(context, 1);
                }
            }
        });


    }

    /**
     * oppo 推送
     */
    public void initOppoPush(Context context) {

        try {
            Log.e("pushLog", "initOppoPush");
            // Notification channels exist from API 26; this one uses the package name as both id
            // and name, with default importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channelLow = new NotificationChannel(context.getPackageName(),
                        context.getPackageName(),
                        NotificationManager.IMPORTANCE_DEFAULT);
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channelLow);
            }
            //第一个参数是appkey，第二个参数是appsecret

            HeytapPushManager.register(context, ProviderRouter.getInstance().getPrimaryProvider().getOppoAppKey(), ProviderRouter.getInstance().getPrimaryProvider().getOppoAppSecret(), new ICallBackResultService() {
                @Override
                public void onRegister(int responseCode, String registerID) {
                    //注册结果
                    LogUtils2.log("pushLog", "oppo推送 responseCode" + responseCode);
                    // Only code 0 counts as success; the id is saved under type 4, matching the
                    // Oppo case in initDevicePush.
                    if (responseCode == 0) {
                        //注册成功
                        LogUtils2.log("pushLog", "oppo注册成功 registerId:" + registerID);
                        //保存id
                        PushRegistrar.getInstance(context).saveRegId(4, registerID);
                    } else {
                        //注册失败
                        LogUtils2.log("pushLog", "oppo注册失败 responseCode=" + responseCode + ",msg=" + registerID);
                    }
                }

                // The unregister, status and push-time callbacks are left empty.
                @Override
                public void onUnRegister(int responseCode) {

                }

                @Override
                public void onGetPushStatus(int responseCode, int status) {
                }

                @Override
                public void onGetNotificationStatus(int responseCode, int status) {
                }

                @Override
                public void onSetPushTime(int i, String s) {

                }

            });
        } catch (Exception e) {
            // Any exception from channel creation or registration is printed and swallowed, so
            // Oppo push silently stays off.
            e.printStackTrace();
        }
    }

    /**
     * 魅族推送
     */
    public void initMeizuPush(Context context) {
        //魅族推送
        PushManager.register(context,  ProviderRouter.getInstance().getPrimaryProvider().getMeizuAppId(), ProviderRouter.getInstance().getPrimaryProvider().getMeizuAppKey());
    }

    /**
     * 初始化不同推送
     */
    public void initDevicePush(Context context, int type) {
        LogUtils2.log("pushLog", "initDevicePush:" + type);
        // Types map as 2 native, 3 Xiaomi, 4 Oppo, 5 Meizu and 6 vivo; 1 and any unknown value
        // start Getui.
        switch (type) {
            case 2:
                initNativePush(context);
                break;
            case 3:
                // Xiaomi is registered only from the main process, so the app's other processes do
                // not register again.
                if (isMainProcess(context)) {
                    initXiaomiPush(context);
                }
                break;
            case 4:
                initOppoPush(context);
                break;
            case 5:
                initMeizuPush(context);
                break;
            case 6:
                // vivo is used only from API 23; older devices fall back to Getui.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    initVivoPush(context);
                } else {
                    initGetuiPush();
                }

                break;
            default:
                //个推初始化
                initGetuiPush();
                break;
        }
    }

    /**
     * 小米推送
     */
    public void initXiaomiPush(Context context) {
        // Re-reads the stored type rather than trusting the argument, so a direct call under
        // another configured type does nothing; from initPush the two agree because adjustPushType
        // changes only type 1.
        if (PushTypeUtils.getPushType() != 3) {
            LogUtils2.log("pushLog", "init xiaomi push not");
            return;
        }
        LogUtils2.log("pushLog", "init xiaomi push");
        MiPushClient.registerPush(context, ProviderRouter.getInstance().getPrimaryProvider().getXiaomiAppId(), ProviderRouter.getInstance().getPrimaryProvider().getXiaomiAppKey());
        //打开Log
        com.xiaomi.mipush.sdk.Logger.setLogger(context, new PushLogCallback() {
            // SDK log lines are forwarded to LogUtils2; setTag is ignored.
            @Override
            public void log(String s) {
                LogUtils2.log("小米推送", s);
            }

            @Override
            public void logError(String s, Throwable throwable) {
                LogUtils2.log("pushLog", "小米推送" + s);
            }

            @Override
            public void setTag(String s) {

            }
        });
    }

    /**
     * 自研推送
     */
    public void initNativePush(Context context) {
        // Same guard as initXiaomiPush, here against a stored type of 2.
        if (PushTypeUtils.getPushType() != 2) {
            return;
        }

        PushController.initPush(context);
    }

    /**
     * vivo 推送
     */
    public void initVivoPush(Context context) {
        // initialize runs before turnOnPush on the same PushClient instance.
        PushClient.getInstance(context).initialize();
        PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                // State 0 is success, and only then is the registration id read.
                if (state == 0) {
                    // 获取token
                    String token = PushClient.getInstance(context).getRegId();
                    LogUtils2.log("pushLog", "Vivo turnOnPush success  " + token);
                    // An empty or null id is not passed to PushRegistrar.
                    if (!TextUtils.isEmpty(token)) {
                        //保存id
                        PushRegistrar.getInstance(context).saveRegId(6, token);
                    }
                } else {
                    LogUtils2.log("pushLog", "Vivo turnOnPush fail  ");
                }
            }
        });
    }


    /**
     * 个推推送初始化
     */
    public void initGetuiPush() {
        //个推推送
        com.igexin.sdk.PushManager.getInstance().initialize(appContext, GTPushService.class);
        // The second step after initialize; it registers GTPushReceiverIntentService with the
        // Getui SDK, again through appContext.
        com.igexin.sdk.PushManager.getInstance().registerPushIntentService(appContext, GTPushReceiverIntentService.class);
    }

}
