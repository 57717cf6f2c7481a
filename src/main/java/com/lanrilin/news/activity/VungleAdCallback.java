package com.lanrilin.news.activity;

import com.vungle.warren.PlayAdCallback;

/**
 * Vungle play callback whose start, end and error events all take no action.
 */
class VungleAdCallback implements PlayAdCallback{
    final VungleBannerCallback adWall;

    VungleAdCallback(VungleBannerCallback adWall) {
        this.adWall = adWall;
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
