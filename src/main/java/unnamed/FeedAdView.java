package unnamed;

import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.MaterialDto;

public interface FeedAdView {
    /**
     * 获取RootView
     * @return RootView
     */
    View getContainer();

    /**
     * 绑定广告数据
     * @param materialDto
     */
    void bindMaterial(MaterialDto materialDto);

    /**
     * 执行广告的一些状态处理
     * @param status
     */
    void setAdStatus(int status);

    /**
     * 销毁一些资源
     */
    void destroy();
}
