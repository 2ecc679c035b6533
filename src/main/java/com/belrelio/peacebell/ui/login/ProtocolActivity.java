/*
 * getPageTitle and onCreate both call isPrivacy, so the title and the loaded page always agree.
 */
package com.belrelio.peacebell.ui.login;

import android.os.Bundle;
import android.webkit.WebView;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.base.BaseActivity;

/**
 * Shows a document whose address is a setting (string resources protocol_user_url and
 * protocol_privacy_url): extra "type" 1 the user agreement, 2 the privacy policy.
 */
public class ProtocolActivity extends BaseActivity {

    private boolean isPrivacy() {
        // A missing extra defaults to 1, and only exactly 2 means privacy: type 3 or no type at
        // all shows the user agreement.
        return getIntent().getIntExtra("type", 1) == 2;
    }

    @Override
    protected String getPageTitle() {
        return isPrivacy() ? "隐私政策" : "用户协议";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        WebView webView = findViewById(R.id.web_view);
        // Set before loadUrl, so the client also handles the first page load.
        webView.setWebViewClient(new ProtocolWebViewClient(this));
        webView.loadUrl(getString(isPrivacy() ? R.string.protocol_privacy_url : R.string.protocol_user_url));
    }
}
