/*
 * Chrome client for PrivacyActivity's WebView; it mirrors load progress into the activity's
 * progressBar field.
 */
package com.lanrilin.news.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Drives the page progress bar: hidden at 100, shown again when a new load reports less.
 */
class PrivacyWebChromeClient extends WebChromeClient {
    final PrivacyActivity activity;

    PrivacyWebChromeClient(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            // Only a bar left GONE by an earlier 100 is shown again, so a report of 40 after 100
            // brings the bar back at 40.
            if (activity.progressBar.getVisibility() == View.GONE)
                activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress);
        }
        // The super call comes last, after the bar has been updated.
        super.onProgressChanged(view, newProgress);
    }
}
