/*
 * Vungle play callback built with a reference to an InterstitialVungleLoadCallback; the parent is
 * stored but no method reads it, so playback leaves the load callback untouched.
 */
package com.lanrilin.news.activity;

import com.vungle.warren.PlayAdCallback;

/**
 * Play callback for the auto-played interstitial. Every outcome is ignored, so this ad never
 * grants coins.
 */
class InterstitialVunglePlayCallback implements PlayAdCallback {
    final InterstitialVungleLoadCallback parent;

    InterstitialVunglePlayCallback(InterstitialVungleLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onAdStart(String placementReferenceId) {

    }

    @Override
    public void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {

    }

    @Override
    public void onError(String placementReferenceId, Throwable throwable) {

    }
}
