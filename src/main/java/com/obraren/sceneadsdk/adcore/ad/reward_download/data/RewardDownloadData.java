package com.obraren.sceneadsdk.adcore.ad.reward_download.data;

/**
 * An event of a reward download.
 */
public class RewardDownloadData {
}
