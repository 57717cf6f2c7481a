/*
 * Overrides the one-argument loadUrl so it notifies a single optional listener. setWebViewListener
 * replaces any earlier listener, and null turns the notice off.
 */
package com.lanrilin.news.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that tells its listener whenever a URL is loaded into it.
 */
public class YouTuBeWebView extends WebView {

    private WebViewListener listener;

    public YouTuBeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebViewListener(WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        // The listener runs right after the load starts, not when the page finishes. Links
        // followed inside the page do not pass through this method.
        if (listener != null) {
            listener.onUrlChanged();
        }
    }

    public interface WebViewListener {
        void onUrlChanged();
    }
}
