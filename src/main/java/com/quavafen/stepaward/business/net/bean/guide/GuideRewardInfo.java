package com.quavafen.stepaward.business.net.bean.guide;

/**
 * The new user's guide reward, as the backend answers it.
 */
public class GuideRewardInfo {
}
