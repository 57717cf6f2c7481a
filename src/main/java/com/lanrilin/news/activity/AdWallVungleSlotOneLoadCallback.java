/*
 * Turns the Vungle slot one load result into a state on AdWallVungleActivity: 1 after a load, 2
 * after an error. The state is then shown through the slot's status view and button.
 */
package com.lanrilin.news.activity;

import com.vungle.warren.LoadAdCallback;

class AdWallVungleSlotOneLoadCallback implements LoadAdCallback {
    final AdWallVungleActivity activity;

    AdWallVungleSlotOneLoadCallback(AdWallVungleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoad(String placementId) {
        activity.vungleRewardState = 1;
        activity.setAdStatusText(activity.vungleRewardState, activity.vungleRewardStatusTv, activity.vungleRewardBt);
    }

    @Override
    public void onError(String placementId, Throwable throwable) {
        // The error itself is not logged; only the state records the failure.
        activity.vungleRewardState = 2;
        activity.setAdStatusText(activity.vungleRewardState, activity.vungleRewardStatusTv, activity.vungleRewardBt);
    }
}
