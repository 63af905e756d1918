/*
 * Stand-in for Mintegral's ad SDK (MBridge), a closed ad service that can't be had here: just the members
 * the app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no unit id fails as the network would; a shown video plays through.
 */
package com.mbridge.msdk.out;

/** What a closed video gave: whether it was watched through, and the reward prompt's state. */
public final class RewardInfo {

    private final boolean completeView;

    private final int rewardAlertStatus;

    public RewardInfo(boolean completeView, int rewardAlertStatus) {
        this.completeView = completeView;
        this.rewardAlertStatus = rewardAlertStatus;
    }

    public boolean isCompleteView() {
        return completeView;
    }

    public int getRewardAlertStatus() {
        return rewardAlertStatus;
    }
}
