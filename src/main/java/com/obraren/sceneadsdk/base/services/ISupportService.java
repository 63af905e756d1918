package com.obraren.sceneadsdk.base.services;

import android.content.Context;
import android.content.Intent;

/**
 * The support module's pages that launches open: the sign-in welfare page (its extras in the
 * intent) and the withdraw page. A module registers it with ModuleService.
 */
public interface ISupportService {

    void openSignFuliActivity(Context context, Intent intent);

    void launchWithdrawActivity(Context context);
}
