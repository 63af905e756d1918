/*
 * A process-wide static cache of game SDK data: the tab layout, the ad config, the SDK game list
 * and the quit-recommendation list. All setters are synchronized. Each one drops null input, and
 * all but the quit-recommendation setter also drop empty input. Otherwise the new value replaces
 * the cached one only when nothing usable is cached yet or the new object reports it came from
 * remote, so a non-remote value only fills an empty slot. Getters read the fields without locking
 * and return null until something has been stored. findGameById ignores the cache and searches the
 * SDK's live game list.
 */
package unnamed;

import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.QuitRecommendFallback;
import com.cmcm.cmgame.CmGameSdk;

import java.util.List;

/**
 * 游戏数据缓存
 *
 */
public class GameDataCache {
    private static CmGameClassifyTabsInfo tabsInfo;
    private static CmGameAdConfig adConfig;
    private static CmGameSdkInfo sdkInfo;
    private static CmQuitRecommendInfo quitRecommendInfo;

    /**
     * 根据游戏id 查找该游戏信息
     */
    public static GameInfo findGameById(String gameId) {
        // A linear scan that returns the first id match, or null when the SDK list is null or
        // nothing matches. TextUtils.equals treats two nulls as equal, so a null gameId matches a
        // game whose id is also null.
        if (CmGameSdk.getGameInfoList() != null) {
            for (GameInfo gameInfo : CmGameSdk.getGameInfoList()) {
                if (TextUtils.equals(gameId, gameInfo.getGameId())) {
                    return gameInfo;
                }
            }
        }
        return null;
    }

    public static CmGameClassifyTabsInfo getTabsInfo() {
        return tabsInfo;
    }

    /**
     * 忽略空数据；缓存为空或数据来自远程时才写入
     */
    public static synchronized void setAdConfig(CmGameAdConfig adConfig) {
        if (adConfig == null || adConfig.getAdConfig() == null || adConfig.getAdConfig().size() ==
            0) {
            return;
        }
        // Example: with a remote config cached, a later local config is ignored; a remote config
        // replaces whatever is cached.
        if (GameDataCache.adConfig == null || adConfig.isFromRemote()) {
            GameDataCache.adConfig = adConfig;
        }
    }

    /**
     * 忽略空数据；缓存为空或数据来自远程时才写入
     */
    public static synchronized void setTabsInfo(CmGameClassifyTabsInfo tabsInfo) {
        if (tabsInfo == null || tabsInfo.getTabs() == null || tabsInfo.getTabs().size() == 0) {
            return;
        }
        if (GameDataCache.tabsInfo == null || tabsInfo.isFromRemote()) {
            GameDataCache.tabsInfo = tabsInfo;
        }
    }

    /**
     * 忽略空数据；缓存为空或数据来自远程时才写入
     */
    public static synchronized void setSdkInfo(CmGameSdkInfo gameSdkInfo) {
        if (gameSdkInfo == null || gameSdkInfo.getGameList() == null || gameSdkInfo.getGameList
                ().size() == 0) {
            return;
        }
        if (GameDataCache.sdkInfo == null || gameSdkInfo.isFromRemote()) {
            GameDataCache.sdkInfo = gameSdkInfo;
        }

    }

    /**
     * 获得游戏内推荐游戏列表数据
     *
     */
    public static List<CmQuitRecommendInfo.QuitRecommendItemBean> getQuitRecommendItems() {
        //如果之前获取过一次，直接返回
        if (quitRecommendInfo != null && quitRecommendInfo.getQuitGameList() != null
            && quitRecommendInfo.getQuitGameList().size() > 0) {
            return quitRecommendInfo.getQuitGameList();

        }


        // No usable list is cached, so one is built from the built-in fallback and stored through
        // setQuitRecommendInfo, which accepts it because the cached list is missing or empty.
        List<CmQuitRecommendInfo.QuitRecommendItemBean> quitRecommendList = QuitRecommendFallback.allGames();
        CmQuitRecommendInfo info = new CmQuitRecommendInfo();
        info.setQuitGameList(quitRecommendList);
        setQuitRecommendInfo(info);

        // Reads the field back instead of returning quitRecommendList, so the result is whatever
        // setQuitRecommendInfo left cached.
        return quitRecommendInfo.getQuitGameList();

    }

    /**
     * 保存游戏推荐数据信息
     *
     */
    public static synchronized void setQuitRecommendInfo(CmQuitRecommendInfo recommendInfo) {
        if (recommendInfo == null) {
            return;
        }
        // Unlike the other setters, an incoming empty list is not rejected. A cached entry whose
        // list is null or empty counts as missing and is always replaced.
        if (quitRecommendInfo == null || quitRecommendInfo.getQuitGameList() == null
            || quitRecommendInfo.getQuitGameList().isEmpty() || recommendInfo.isFromRemote()) {
            quitRecommendInfo = recommendInfo;
        }
    }

    public static CmGameAdConfig getAdConfig() {
        return adConfig;
    }

    public static CmGameSdkInfo getSdkInfo() {
        return sdkInfo;
    }
}
