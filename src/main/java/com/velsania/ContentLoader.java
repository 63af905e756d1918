/*
 * Fetches a content config for one content id and hands the reply to the module for the platform
 * it names. Callers chain the setters, then call load, which registers this object as both the
 * success and the failure listener. onResponse picks the module from the params type and the
 * platform string. An unmatched platform is wrapped in a VolleyError and routed through
 * onErrorResponse, which reports it to the params' listener.
 */
package com.velsania;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.content.ContentListener;
import com.obraren.content.ContentLog;
import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.model.ContentConfigPlatform;
import com.obraren.content.module.IBaiduModule;
import com.obraren.content.module.ICsjModule;
import com.obraren.content.module.ICsjNovelModule;
import com.obraren.content.module.IKsModule;
import com.obraren.content.module.IXiaomanNovelModule;
import com.obraren.content.module.Module;
import com.obraren.content.network.ContentNetworkController;
import com.obraren.content.novel.NovelParams;
import com.obraren.content.video.VideoParams;

public class ContentLoader implements Response.Listener<ContentConfig>, Response.ErrorListener {

    /**
     * Holds InfoParams, VideoParams or NovelParams; each setter replaces it, so the last setter
     * called wins.
     */
    private Object params;
    /**
     * May be null, as for an info load from a non-activity context; it is passed unchanged to the
     * module.
     */
    private Activity activity;
    private String contentId;
    private final ContentNetworkController controller;

    public ContentLoader(Context context) {
        controller = new ContentNetworkController(context);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null error falls back to a fixed system-error message; a non-null error passes its own
        // message, which may itself be null.
        String errorMsg = error == null ? "系统错误" : error.getMessage();
        ContentListener contentListener = null;
        if (params instanceof NovelParams) {
            contentListener = ((NovelParams) params).getListener();
        } else if (params instanceof VideoParams) {
            contentListener = ((VideoParams) params).getListener();
        } else if (params instanceof InfoParams) {
            contentListener = ((InfoParams) params).getListener();
        }

        // No params, or params without a listener, make the error silent.
        if (contentListener != null) {
            contentListener.onLoadedError(errorMsg);
        }
    }

    public ContentLoader setInfoParams(InfoParams infoParams) {
        params = infoParams;
        return this;
    }

    public ContentLoader setNovelParams(NovelParams novelParams) {
        this.params = novelParams;
        return this;
    }

    public ContentLoader setVideoParams(VideoParams videoParams) {
        this.params = videoParams;
        return this;
    }

    public ContentLoader setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    @Override
    public void onResponse(ContentConfig contentConfig) {
        // Each platform check calls equals on the known constant, so a null platform falls to the
        // unsupported branch instead of throwing.
        String platform = contentConfig.platform;
        // Dispatch is by params type first, then platform; with null params no branch runs and the
        // reply is dropped without any callback.
        if (params instanceof NovelParams) {
            NovelParams params = (NovelParams) this.params;
            if (ContentConfigPlatform.XIAOMAN.getPlatform().equals(platform)) {
                ContentLog.d("小满小说 : " + platform);
                Module.get(IXiaomanNovelModule.class).loadNovel(activity, params, contentConfig);
            } else if (ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(platform)) {
                ContentLog.d("穿山甲小说 : " + platform);
                Module.get(ICsjNovelModule.class).loadNovel(activity, params, contentConfig);
            } else {
                String msg = "小说暂不支持 : " + platform + "平台";
                ContentLog.notSupport(msg);
                onErrorResponse(new VolleyError(msg));
            }
        } else if (params instanceof VideoParams) {
            VideoParams params = (VideoParams) this.params;

            if (ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(platform)) {
                ContentLog.d("穿山甲小视屏 : " + platform);
                Module.get(ICsjModule.class).loadVideo(activity, params, contentConfig);
            } else if (ContentConfigPlatform.KS_VIDEO.getPlatform().equals(platform)) {
                ContentLog.d("快手小视屏 : " + platform);
                Module.get(IKsModule.class).loadVideo(activity, params, contentConfig);
            } else if (ContentConfigPlatform.KS_SHOP.getPlatform().equals(platform)) {
                ContentLog.d("快手直播电商 : " + platform);
                Module.get(IKsModule.class).loadVideo(activity, params, contentConfig);
            } else {
                String msg = "视频暂不支持 : " + platform + "平台";
                ContentLog.notSupport(msg);
                onErrorResponse(new VolleyError(msg));
            }

        } else if (params instanceof InfoParams) {
            InfoParams params = (InfoParams) this.params;
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                ContentLog.d("百度资讯 : " + platform);
                Module.get(IBaiduModule.class).loadInfo(activity, params, contentConfig);
            } else if ((ContentConfigPlatform.CSJ_INFO.getPlatform().equals(platform))) {
                ContentLog.d("穿山甲资讯 : " + platform);
                Module.get(ICsjModule.class).loadInfo(activity, params, contentConfig);
            } else {
                String msg = "资讯暂不支持 : " + platform + "平台";
                ContentLog.notSupport(msg);
                onErrorResponse(new VolleyError(msg));
            }
        }
    }

    public void load() {
        // Both outcomes come back to this loader, so params, content id and activity must be set
        // before load; the controller sends the request after login.
        controller.getContentConfig(contentId)
                .success(this)
                .fail(this)
                .requestAfterLogin();
    }

    public ContentLoader setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

}
