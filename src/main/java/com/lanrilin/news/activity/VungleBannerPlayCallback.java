/*
 * Play callback kept with a VungleBannerCallback. Play events reach it, but nothing in the app
 * reacts to them from here.
 */
package com.lanrilin.news.activity;

import com.vungle.warren.PlayAdCallback;

/**
 * Vungle play callback whose start, end and error events all take no action.
 */
class VungleBannerPlayCallback implements PlayAdCallback{
    final VungleBannerCallback bannerCallback;

    VungleBannerPlayCallback(VungleBannerCallback bannerCallback) {
        this.bannerCallback = bannerCallback;
    }

    @Override
    public void onAdStart(String placementReferenceId) {

    }

    @Override
    public void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {

    }

    /**
     * A play error writes no log and changes no state here.
     */
    @Override
    public void onError(String placementReferenceId, Throwable throwable) {

    }
}
