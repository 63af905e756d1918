/*
 * Maps the network type reported by NetworkUtils to a decoded display label, one label for each
 * listed type.
 */
package com.obraren.tool.utils;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * desc   : 网络工具类
 */
public class NetworkTypeNames {

    /**
     * Each listed enum case returns its own decoded string. The default branch covers any type
     * constant not listed above.
     */
    public static String getNetworkTypeName(Context context) {
        final NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        switch (networkType) {
            case NETWORK_ETHERNET:
                return StringDecoder.decode("");
            case NETWORK_WIFI:
                return StringDecoder.decode("");
            case NETWORK_4G:
                return StringDecoder.decode("");
            case NETWORK_3G:
                return StringDecoder.decode("");
            case NETWORK_2G:
                return StringDecoder.decode("");
            case NETWORK_UNKNOWN:
                return StringDecoder.decode("");
            case NETWORK_NO:
                return StringDecoder.decode("");
            default:
                return StringDecoder.decode("");
        }

    }
}
