/*
 * Keeps links clicked in the protocol WebView loading inside that same view.
 */
package com.belrelio.peacebell.ui.login;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 在当前 WebView 中打开点击的链接
 */
class ProtocolWebViewClient extends WebViewClient {
    final ProtocolActivity activity;

    ProtocolWebViewClient(ProtocolActivity protocolActivity) {
        this.activity = protocolActivity;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true means the WebView does not hand the link to
        // another app.
        view.loadUrl(url);
        return true;
    }
}
