/*
 * Unity Ads listener bound to one AdWallTapjoyActivity. It links the SDK's readiness events to the
 * activity's static ad queue and its summary display. Only the ready event changes any state.
 */
package com.lanrilin.news.activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Every ready placement id is added to the shared queue, then the summary is refreshed. Start,
 * finish and error are only logged.
 */
class TapjoyWallUnityAdsListener implements IUnityAdsListener {
    /**
     * This is the activity whose summary is refreshed; the queue itself is reached through the
     * class, not through this field.
     */
    final AdWallTapjoyActivity activity;

    TapjoyWallUnityAdsListener(AdWallTapjoyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        System.out.println("devtag unity ads ready="+placementId);
        // adQueue is static, so it is shared by every instance of the activity.
        AdWallTapjoyActivity.adQueue.add(placementId);
        // It runs after the add, so the refreshed summary already includes this placement.
        activity.updateSummary();
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        System.out.println("devtag unity ads start="+placementId);

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        System.out.println("devtag unity ads finish="+placementId);
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String placementId) {
        System.out.println("devtag unity ads error="+placementId);
    }
}
