/*
 * VideoDetailActivity.setupWebView registers this as the web view's listener; on each URL change
 * it reads the view's current URL.
 */
package com.lanrilin.news.activity;

import com.lanrilin.news.views.YouTuBeWebView;

class VideoWebViewUrlListener implements YouTuBeWebView.WebViewListener {
    final VideoDetailActivity activity;

    VideoWebViewUrlListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlChanged() {
        activity.webView.getUrl();
    }

}
