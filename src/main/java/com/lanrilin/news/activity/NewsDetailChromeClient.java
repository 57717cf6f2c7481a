/*
 * A WebChromeClient for the news detail page that mirrors page-load progress in the activity's
 * progress bar. The bar is hidden at 100 and shown again whenever a later load reports less.
 */
package com.lanrilin.news.activity;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewsDetailChromeClient extends WebChromeClient {
    final NewsDetailActivity activity;

    NewsDetailChromeClient(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
  public boolean onConsoleMessage(ConsoleMessage message) {
    return super.onConsoleMessage(message);
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    // Only exactly 100 hides the bar. Any other value re-shows a hidden bar, so for example 100
    // followed by 10 brings the bar back at 10.
    if (newProgress == 100) {
      activity.progressBar.setVisibility(View.GONE);
    } else {
      if (activity.progressBar.getVisibility() == View.GONE) {
        activity.progressBar.setVisibility(View.VISIBLE);
      }
      activity.progressBar.setProgress(newProgress);
    }
    super.onProgressChanged(view, newProgress);
  }
}
