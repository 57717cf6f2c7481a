/*
 * A WebViewListener for the news detail web view. On a URL change it reads the activity's current
 * webView URL and discards the value.
 */
package com.lanrilin.news.activity;

import com.lanrilin.news.views.YouTuBeWebView.WebViewListener;

class NewsDetailWebListener implements WebViewListener {
    final NewsDetailActivity activity;

    NewsDetailWebListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlChanged() {
        activity.webView.getUrl();
    }


}
