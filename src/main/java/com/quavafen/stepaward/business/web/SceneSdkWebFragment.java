/*
 * Builds a web view in code for a tab page and loads the address found in the fragment's
 * arguments; with no arguments, or no address under the key, the view stays blank.
 */
package com.quavafen.stepaward.business.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.obraren.step_obraren.StringCipher;

/**
 * A web tab (type 2): the tab's page address in a web view.
 */
public class SceneSdkWebFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        // A plain WebViewClient makes links that the page follows load inside this view instead of
        // being handed to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // the address comes under MainTabPresenter's (hidden) url key
        String url = getArguments() == null ? null : getArguments().getString(StringCipher.encodeString(""));
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
