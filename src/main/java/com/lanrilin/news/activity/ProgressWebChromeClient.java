/*
 * Mirrors a WebView's page-load progress onto the activity's progress bar. The bar is hidden once
 * progress reaches 100 and shown again when a new load reports lower progress. The console-message
 * override only defers to the default handling.
 */
package com.lanrilin.news.activity;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient{

    final VideoDetailActivity activity;

    ProgressWebChromeClient(VideoDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 100 is the final value reported for a load, so the bar disappears; any other value first
        // re-shows a hidden bar, then updates its level.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            if (activity.progressBar.getVisibility() == View.GONE)
                activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
