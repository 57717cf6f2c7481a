/*
 * Routes the ad-list request's outcome to AdListFragment: failures pass their error code through,
 * and a null success result is reported as error 69632, which the fragment shows as the
 * out-of-network state.
 */
package com.lanrilin.news.feed;

import com.lanrilin.news.net.request.HttpClient;

class AdListCallback implements HttpClient.HttpCallback {

    final AdListFragment fragment;

    AdListCallback(AdListFragment adListFragment) {
        this.fragment = adListFragment;
    }

    @Override
    public void onFailure(int error) {
        this.fragment.onLoadError(error);
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            this.fragment.onDataLoaded(result);
        } else {
            this.fragment.onLoadError(69632);
        }
    }
}
