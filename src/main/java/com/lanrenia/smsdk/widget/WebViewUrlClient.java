/*
 * WebViewClient that keeps navigation inside the web view by loading each requested URL itself and
 * returning true.
 */
package com.lanrenia.smsdk.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewUrlClient extends WebViewClient {
    final WebActivity activity;

    WebViewUrlClient(WebActivity activity){
        this.activity=activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

}
