/*
 * Builds one text summary of Wi-Fi state for the collector base class. It lists the connected
 * network's SSID and BSSID when Wi-Fi is on, then up to five scan results sorted by signal-level
 * comparator. Any error stops the building and returns whatever text was already appended.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.xiaomi.xmpush.thrift.d;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WifiInfoCollector extends BaseInfoCollector {

    private Comparator<ScanResult> signalLevelComparator = new SignalLevelComparator(this);

    public WifiInfoCollector(Context context, int collectType) {
        super(context, collectType);
    }

    @Override
    public int getDataType() {
        return 8;
    }

    @Override
    public String getData() {
        StringBuilder wifiInfoBuilder = new StringBuilder();
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    // Ends the connected entry with a pipe that separates it from the scan list,
                    // e.g. SSID,BSSID|.
                    wifiInfoBuilder.append(wifiInfo.getSSID()).append(",").append(wifiInfo.getBSSID()).append("|");
                }
            }

            // Scan results are read even when Wi-Fi is off, so the output can hold scan entries
            // without the pipe-ended part.
            List<ScanResult> scanResults = wifiManager.getScanResults();
            if (!CollectionUtils.isEmpty(scanResults)) {
                Collections.sort(scanResults, signalLevelComparator);
                // For example, eight results give five entries of ssid,bssid,level joined by
                // semicolons; a null result still adds its semicolon and leaves an empty slot.
                int limit = Math.min(5, scanResults.size());
                for (int i = 0; i < limit; i++) {
                    ScanResult scanResult = scanResults.get(i);
                    if (i > 0) {
                        wifiInfoBuilder.append(";");
                    }
                    if (scanResult != null) {
                        wifiInfoBuilder.append(scanResult.SSID).append(",").append(scanResult.BSSID).append(",").append(scanResult.level);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return wifiInfoBuilder.toString();
    }

    @Override
    public d getCategory() {
        return d.WIFI;
    }
}
