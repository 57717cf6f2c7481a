/*
 * Bridges HttpClient results to NewsFeedFragment: data goes to onDataLoaded and every failure code
 * goes to onLoadFailed.
 */
package com.lanrilin.news.feed;

import com.lanrilin.news.net.request.HttpClient;

class NewsFeedCallback implements HttpClient.HttpCallback {

    final NewsFeedFragment fragment;

    NewsFeedCallback(NewsFeedFragment newsFeedFragment) {
        this.fragment = newsFeedFragment;
    }

    @Override
    public void onFailure(int error) {
        // The code is passed through unchanged, for example 65537 when HttpClient found no
        // network.
        this.fragment.onLoadFailed(error);
    }

    /**
     * A null result (a malformed answer) becomes failure 69632, so the fragment handles it the same
     * way as a failed load.
     */
    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            this.fragment.onDataLoaded(result);
        } else {
            this.fragment.onLoadFailed(69632);
        }
    }
}
