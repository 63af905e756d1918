/*
 * Decides how a WebView handles a navigation URI. Anything starting with http is left to the
 * WebView. Other URIs that match no whitelist prefix are launched with a VIEW intent if some app
 * resolves them; otherwise a tip toast may be shown. intent: URIs are parsed, stripped of their
 * explicit component, selector and URI grant flags, and launched, with browser_fallback_url or a
 * market page as fallbacks. Every non-http URI returns true, so the WebView never loads it itself.
 */
package com.quavafen.stepaward.business.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.quavafen.stepaward.business.utils.WebLogger;

import java.net.URISyntaxException;
import java.util.ArrayList;

public class WebviewUriUtils {

    /**
     * Holds the URI prefixes that skip the generic VIEW-intent launch. setWhitelist replaces the
     * whole list.
     */
    private static ArrayList<String> whitelist = new ArrayList<String>() {{
        add("hap://app/com.VIP.VIPQuickAPP");
    }};

    public static boolean shouldOverrideUrl(WebView wv, Uri url) {

        String urlStr = url.toString();
        WebLogger.log(urlStr);

        // Also matches https, so both schemes stay inside the WebView.
        if (urlStr.startsWith("http")) {
            return false;
        }

        Context applicationContext = wv.getContext().getApplicationContext();
        PackageManager packageManager = applicationContext.getPackageManager();

        // A non-whitelisted intent: URI is tried here first. It reaches the parsing below only if
        // no app resolves it or the launch throws.
        if (!isWhitelisted(urlStr)) {
            Intent protocolIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(urlStr));
            if (protocolIntent.resolveActivity(packageManager) != null) {
                try {
                    // 使用Application Context启动Activity需要NEW_TASK标记
                    protocolIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    applicationContext.startActivity(protocolIntent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showNotInstalledTip(urlStr, applicationContext);
            }
        }
        if (urlStr.startsWith("intent:")) {
            try {
                Intent intent = Intent.parseUri(urlStr, Intent.URI_INTENT_SCHEME);
                // BROWSABLE plus a cleared component and selector restrict the launch to
                // activities that accept browsable links, rather than a target named inside the
                // page URI.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // Clears the URI grant flags so the launched app gets no read or write access
                // through this intent.
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                if (intent.resolveActivity(applicationContext.getPackageManager()) == null) {
                    // Fallback order is browser_fallback_url in this WebView, then the market page
                    // for the intent's package. true is returned even if neither opens.
                    String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                    if (fallbackUrl != null) {
                        wv.loadUrl(fallbackUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(wv, fallbackUrl);
                        return true;
                    }
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (marketIntent.resolveActivity(packageManager) != null) {
                        applicationContext.startActivity(marketIntent);
                    }
                    return true;
                }
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    applicationContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    /**
     * A null list is ignored and the current one kept. The given list is stored by reference, not
     * copied.
     */
    public static void setWhitelist(ArrayList<String> whitelist) {
        if (whitelist == null) {
            return;
        }
        WebLogger.log("init " + whitelist.toString());
        WebviewUriUtils.whitelist = whitelist;
    }

    private static boolean isWhitelisted(String url) {
        // An empty URL, a null list or an empty list all count as not whitelisted.
        if (TextUtils.isEmpty(url) || whitelist == null || whitelist.size() == 0) {
            return false;
        }
        for (int i = 0; i < whitelist.size(); i++) {
            if (url.startsWith(whitelist.get(i))) {
                return true;
            }
        }
        return false;
    }

    private static void showNotInstalledTip(String url, Context context) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only the weixin and alipays prefixes produce a tip. Other unresolved schemes stay
        // silent.
        if (url.startsWith("weixin")) {
            ToastUtils2.showToast(context, "请先安装微信app");
        }
        if (url.startsWith("alipays")) {
            ToastUtils2.showToast(context, "请先安装支付宝app");
        }

    }
}
