/*
 * Vungle load callback that records the outcome in the activity's tapjoyBannerState and redraws
 * that slot's status text and button through updateStatus.
 */
package com.lanrilin.news.activity;

import com.vungle.warren.LoadAdCallback;

/**
 * Slot 2 of the Tapjoy wall loads through Vungle: state 1 on load, 2 on error.
 */
class AdWallLoadCallback implements LoadAdCallback {
    final AdWallTapjoyActivity activity;

    AdWallLoadCallback(AdWallTapjoyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoad(String placementId) {
        // The field is written before updateStatus is called, so later reads of tapjoyBannerState
        // agree with what the slot shows.
        activity.tapjoyBannerState = 1;
        activity.updateStatus(activity.tapjoyBannerState, activity.tapjoyBannerStatusView, activity.tapjoyBannerButton);
    }

    @Override
    public void onError(String placementId, Throwable throwable) {
        // Every error is handled alike, whatever the placement or throwable, and none is logged.
        activity.tapjoyBannerState = 2;
        activity.updateStatus(activity.tapjoyBannerState, activity.tapjoyBannerStatusView, activity.tapjoyBannerButton);
    }
}
