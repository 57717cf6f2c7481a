package com.lanrilin.news.activity;

import com.vungle.warren.PlayAdCallback;

/**
 * Play callback for the auto-played interstitial. Every outcome is ignored, so this ad never
 * grants coins.
 */
class VunglePlayCallback2 implements PlayAdCallback {
    final InterstitialVungleLoadCallback parent;

    VunglePlayCallback2(InterstitialVungleLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onAdStart(String s) {

    }

    @Override
    public void onAdEnd(String s, boolean b, boolean b1) {

    }

    @Override
    public void onError(String s, Throwable throwable) {

    }
}
