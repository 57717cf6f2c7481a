/*
 * Web view client shared by the detail screens that keeps every followed link inside the same web
 * view.
 */
package com.lanrilin.news.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links open inside the same web view.
 */
class WebPageClient extends WebViewClient {
    final Activity activity;

    WebPageClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells WebView the load was handled here, since loadUrl above has already
        // started it.
        return true;
    }
}
