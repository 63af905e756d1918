/*
 * Stand-in for Mintegral's ad SDK (MBridge), a closed ad service that can't be had here: just the members
 * the app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no unit id fails as the network would; a shown video plays through.
 */
package com.mbridge.msdk.interstitialvideo.out;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public interface InterstitialVideoListener {

    void onLoadSuccess(MBridgeIds ids);

    void onVideoLoadSuccess(MBridgeIds ids);

    void onVideoLoadFail(MBridgeIds ids, String message);

    void onShowFail(MBridgeIds ids, String message);

    void onAdShow(MBridgeIds ids);

    void onAdClose(MBridgeIds ids, RewardInfo info);

    void onEndcardShow(MBridgeIds ids);

    void onVideoComplete(MBridgeIds ids);

    void onAdCloseWithIVReward(MBridgeIds ids, RewardInfo info);

    void onVideoAdClicked(MBridgeIds ids);
}
