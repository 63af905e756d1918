package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

/** Part of the X5 stand-in (see com.tencent.smtt.sdk.WebView): a request of the page. */
public interface WebResourceRequest {

    Uri getUrl();
}
