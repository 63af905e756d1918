/*
 * Builds one pipe-separated device description from five readings: screen size, OS release, SDK
 * level, Android ID and SIM operator. Each reading has its own constructor flag. A disabled
 * reading yields "off", and a reading whose system call throws yields an empty string, so every
 * field keeps its position in the output. getValue joins the readings in a fixed order, and
 * getType always reports 3.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.xiaomi.xmpush.thrift.d;

public class DeviceInfoItem2 extends BaseInfoCollector {
    private boolean screenEnabled;
    private boolean releaseEnabled;
    private boolean sdkEnabled;
    private boolean androidIdEnabled;
    private boolean simEnabled;

    /**
     * Each boolean switches one reading on. The type argument is passed to BaseInfoCollector,
     * while getType here returns 3 regardless of it.
     */
    public DeviceInfoItem2(Context context, int type, boolean screenEnabled,
                              boolean releaseEnabled, boolean sdkEnabled,
                              boolean androidIdEnabled, boolean simEnabled) {
        super(context, type);
        this.screenEnabled = screenEnabled;
        this.releaseEnabled = releaseEnabled;
        this.sdkEnabled = sdkEnabled;
        this.androidIdEnabled = androidIdEnabled;
        this.simEnabled = simEnabled;
    }

    @Override
    public int getType() {
        return 3;
    }

    private String readSimOperator() {
        if (!this.simEnabled) {
            return "off";
        }
        String result = "";

        // Catching Throwable covers any failure, including a null service reference, so one failed
        // reading leaves its field empty instead of breaking getValue.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
            result = telephonyManager.getSimOperator();
        } catch (Throwable ignored) {
        }

        return result;
    }

    private String readSdkVersion() {
        if (!this.sdkEnabled) {
            return "off";
        }
        String result = "";

        try {
            result = String.valueOf(Build.VERSION.SDK_INT);
        } catch (Throwable ignored) {
        }

        return result;
    }

    private String readOsVersion() {
        if (!this.releaseEnabled) {
            return "off";
        }
        String result = "";

        try {
            result = Build.VERSION.RELEASE;
        } catch (Throwable ignored) {
        }

        return result;
    }

    private String readAndroidId() {
        if (!this.androidIdEnabled) {
            return "off";
        }
        String result = "";

        try {
            result = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable ignored) {
        }

        return result;
    }

    private String readScreenSize() {
        if (!this.screenEnabled) {
            return "off";
        }
        String result = "";

        try {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            // Height comes before width, so a portrait 1080x2340 display gives "2340,1080".
            result = metrics.heightPixels + "," + metrics.widthPixels;
        } catch (Throwable ignored) {
        }

        return result;
    }

    @Override
    public String getValue() {
        // The order is fixed: screen, release, SDK, ID, SIM. With every flag on except SIM the
        // result looks like "2340,1080|13|33|a1b2|off".
        return readScreenSize() + "|" + readOsVersion() + "|" + readSdkVersion() + "|" + readAndroidId()
                + "|" + readSimOperator();
    }

    @Override
    public d getInfoType() {
        return d.DeviceInfoV2;
    }
}
