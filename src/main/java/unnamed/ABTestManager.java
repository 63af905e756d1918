/*
 * Fetches three remote A/B switches and caches them in static flags that the rest of the app reads
 * through the getters. fetchFlags starts all three requests at once; each answer arrives later in
 * a callback, so every getter returns false until its callback has run. A failure keeps the sign
 * transition flag unchanged, makes the exit dialog flag's current value stay as it is, and sets
 * the customer flag to false.
 */
package unnamed;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.tool.network.response.IResponse;

public class ABTestManager {

    private static final String TAG = "ABTestManager";
    /**
     * Set only from the sign-in red packet response; a failed request leaves it unchanged.
     */
    private static boolean signTransitionEnabled;
    /**
     * Holds the inverse of the server value, so a server answer of true turns the dialog off.
     */
    private static boolean exitDialogEnabled;
    private static boolean customerAcquired;

    /**
     * Copies the server answer directly into signTransitionEnabled; failures are ignored.
     */
    private static void fetchSignTransitionFlag() {
        AbTestApi.fetchSignInRedPacketAb(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean info) {
                LogUtils.logd(TAG, "是否展示签到过渡动画:" + info);
                signTransitionEnabled = info;
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }

    private static void fetchExitDialogFlag() {
        AbTestApi.fetchQuitInsertScreenAb(new IResponse<Boolean>() {
            @Override
            public void onFailure(String code, String message) {
                // Only logs false here; exitDialogEnabled itself keeps whatever value it had.
                LogUtils.logd(TAG, "是否展示退出插屏:false");
            }

            @Override
            public void onSuccess(Boolean info) {
                LogUtils.logd(TAG, "是否展示退出插屏:" + !info);
                exitDialogEnabled = !info;
            }
        });
    }

    public static boolean isCustomerAcquired() {
        return customerAcquired;
    }

    public static boolean isSignTransitionEnabled() {
        return signTransitionEnabled;
    }

    /**
     * Starts the three requests without waiting, so the getters may still return stale values
     * right after this call.
     */
    public static void fetchFlags() {
        fetchSignTransitionFlag();
        fetchExitDialogFlag();
        fetchCustomerFlag();
    }

    public static boolean isExitDialogEnabled() {
        return exitDialogEnabled;
    }

    private static void fetchCustomerFlag() {
        AbTestApi.fetchCustomerAb(new IResponse<Boolean>() {
            @Override
            public void onFailure(String code, String message) {
                LogUtils.logd(TAG, "是否获客:false");
                // Failure explicitly resets the flag, unlike the other two fetches.
                customerAcquired = false;
            }

            @Override
            public void onSuccess(Boolean info) {
                LogUtils.logd(TAG, "是否获客:" + info);
                customerAcquired = info;
            }
        });
    }
}
