/*
 * Binds a WeChat user's profile to the local account through WxBindNetController and hands a
 * WxBindResult to the caller's listener. A lazily created shared instance holds an in-memory flag.
 * The flag is set once the server answers with code 0, and after that further bind requests are
 * answered with a failure and no network call. Missing user info and network errors are also
 * turned into failure results, so a non-null listener gets one callback per call.
 */
package com.obraren.sceneadsdk.base.wx;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.BaseApplicationProxy;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.o000OOo;

import org.json.JSONObject;

/**
 * 本地用户信息绑定微信的管理类
 */
public class WxBindManager {
    
    /**
     * Created from the application context on the first getInstance call.
     */
    private static WxBindManager sInstance;
    
    private final WxBindNetController mNetController;
    
    /** 在本次用户进入应用的情况下是否已经绑定微信过一次，为true的时候说明已经绑定过了，就不必再进行多余的操作 */
    private boolean mIsWxBind;
    
    /**
     * Being public, the constructor lets callers create extra managers, each with its own flag and
     * network controller, alongside the shared instance.
     */
    public WxBindManager(Context context) {
        mNetController = new WxBindNetController(context);
        mIsWxBind = false;
    }
    
    public static WxBindManager getInstance() {
        if (sInstance == null) {
            sInstance = new WxBindManager(BaseApplicationProxy.getContext());
        }
        return sInstance;
    }
    
    /**
     * 将本地的用户账户绑定到微信
     */
    public void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, Response.Listener<WxBindResult> resultListener) {
        
        // Each early-return branch builds a failure with code -1 and returns before any request is
        // sent; with a null listener it returns silently.
        if (wxUserInfo == null) {
            // 直接绑定失败
            if (resultListener != null) {
                WxBindResult wxBindResult = new WxBindResult();
                wxBindResult.setCode(-1);
                wxBindResult.setMsg(o000OOo.oOOO00O0(""));
                wxBindResult.setSuccess(false);
                resultListener.onResponse(wxBindResult);
            }
            return;
        }
        
        if (mIsWxBind) {
            // 已经成功绑定过一次了，此处不处理，直接返回绑定失败
            if (resultListener != null) {
                WxBindResult wxBindResult = new WxBindResult();
                wxBindResult.setCode(-1);
                wxBindResult.setMsg(o000OOo.oOOO00O0(""));
                wxBindResult.setSuccess(false);
                resultListener.onResponse(wxBindResult);
            }
            return;
        }
        
        mNetController.bindWx(wxUserInfo.getIconUrl(), wxUserInfo.getNickName(), wxUserInfo.getOpenId(),
                wxUserInfo.getUnionId(), response -> {
                    LogUtils.logi(null, o000OOo.oOOO00O0("") + response);
                    // 解析绑定结果
                    WxBindResult wxBindResult = JSON.parseObject(response.toString(), WxBindResult.class);
                    if (wxBindResult != null && wxBindResult.getCode() == 0) {
                        wxBindResult.setSuccess(true);
                        // The flag is set only here, so only a bind the server confirms blocks
                        // later attempts for the life of this instance.
                        mIsWxBind = true;
                    }
                    if (resultListener != null) {
                        resultListener.onResponse(wxBindResult);
                    }
                }, error -> {
                    
                    if (resultListener != null) {
                        WxBindResult wxBindResult = new WxBindResult();
                        wxBindResult.setSuccess(false);
                        // Uses the HTTP status when a response exists, for example 500. Any code
                        // still equal to 0 afterwards becomes -1, so an error result never reports
                        // the success code 0.
                        if (error.networkResponse != null) {
                            wxBindResult.setCode(error.networkResponse.statusCode);
                        }
                        if (wxBindResult.getCode() == 0) {
                            wxBindResult.setCode(-1);
                        }
                        wxBindResult.setMsg(error.getMessage());
                        
                        resultListener.onResponse(wxBindResult);
                    }
                    
                    LogUtils.loge(null, o000OOo.oOOO00O0("") + error.getMessage());
                });
    }
    
    /**
     * Reflects only binds confirmed during this instance's lifetime; the flag is not persisted.
     */
    public boolean isWxBind() {
        return mIsWxBind;
    }
}
