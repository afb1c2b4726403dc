package com.lanrenia.smsdk.widget;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.lanrenia.smsdk.api.R;

/**
 * In-app web page opened by SMGameAPI.openWebView; the url comes in the "HOME_URL" extra.
 */
public final class WebActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or both lookups return null.
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Client and listeners are set before loadUrl, so the first page already goes through
        // them.
        webView.setWebViewClient(new WebViewUrlClient(this));
        webView.setDownloadListener(new WebDownloadListener(this));
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        webView.loadUrl(getIntent().getStringExtra("HOME_URL"));
    }

    @Override
    public void onBackPressed() {
        // Back walks the page's history first, and closes the page once there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
