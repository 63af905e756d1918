/*
 * Relays WeChat login results to a web page as JSON through a completion handler. A failure is
 * reported straight away. A successful login is passed to WxBindManager, and its bind result is
 * serialized and sent back the same way.
 */
package com.obraren.sceneadsdk.base.wx;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.web.CompletionHandlerWrapper;
import com.obraren.step_obraren.o000OOo;

/**
 * 默认处理微信登陆
 */
public class DefaultWxLoginListener implements IWxLoginResultCallback {
    
    private final CompletionHandlerWrapper mCompletionHandler;
    
    /**
     * The handler may be null; each callback then skips reporting to the page.
     */
    public DefaultWxLoginListener(CompletionHandlerWrapper completionHandler) {
        mCompletionHandler = completionHandler;
    }
    
    @Override
    public void onLoginFail(String errorMessage) {
        LogUtils.loge(null, o000OOo.oOOO00O0("") + errorMessage);
        // 微信登陆失败返回数据到html
        if (mCompletionHandler != null) {
            // Code -1 with a null payload marks the failure, and the error text travels in msg.
            WxBindResult result = new WxBindResult();
            result.setSuccess(false);
            result.setCode(-1);
            result.setMsg(errorMessage);
            result.setData(null);
            mCompletionHandler.complete(JSON.toJSONString(result));
        }
    }
    
    @Override
    public void onLoginSuccess(WxUserInfo wxUserInfo) {
        // Without a login callback registered on IModuleSceneAdService, the success is dropped and
        // the handler is never completed.
        if (ModuleService.getService(IModuleSceneAdService.class).getWxLoginCallback() == null) {
            return;
        }
        // A null user info is dropped here too, so this path never reaches the null branch of
        // bindWeChatInfoToAccount.
        if (wxUserInfo != null) {
            // 将微信返回的用户信息绑定到本地用户账户
            WxBindManager.getInstance().bindWeChatInfoToAccount(wxUserInfo, result -> {
                // 将绑定的结果通知给H5
                if (mCompletionHandler != null) {
                    mCompletionHandler.complete(JSON.toJSONString(result));
                }
            });
        }
    }
}
