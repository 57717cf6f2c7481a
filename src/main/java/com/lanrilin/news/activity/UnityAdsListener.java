/*
 * Receives Unity Ads callbacks for the Vungle ad wall screen and prints each event to standard
 * output. When a placement becomes ready, its id is added to the static queue that
 * UnityAdDialogClickListener pops, and the stats text is redrawn.
 */
package com.lanrilin.news.activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

class UnityAdsListener implements IUnityAdsListener {

    final AdWallVungleActivity activity;

    UnityAdsListener(AdWallVungleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        System.out.println("adtest unity ads ready=" + placementId);

        // Each ready callback adds the id again, so a placement can only be shown from the dialog
        // after it has been reported here.
        AdWallVungleActivity.unityPlacements.add(placementId);

        activity.updateStatsText();
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        System.out.println("adtest unity ads start=" + placementId);
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        System.out.println("adtest unity ads finish=" + placementId);
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
        System.out.println("adtest unity ads error=" + message);
    }
}
