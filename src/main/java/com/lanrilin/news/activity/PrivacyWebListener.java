/*
 * A WebViewListener for the privacy page. On a URL change it reads the activity's webView URL and
 * discards the value.
 */
package com.lanrilin.news.activity;

import com.lanrilin.news.views.YouTuBeWebView.WebViewListener;

class PrivacyWebListener implements WebViewListener {
    final PrivacyActivity activity;

     PrivacyWebListener(PrivacyActivity activity) {
        this.activity = activity;
    }

  @Override
  public void onUrlChanged() {
    activity.webView.getUrl();
  }
}
