/*
 * Reacts to Vungle load results for AdWallApplovinActivity. Success logs the placement id and
 * updates fragment selection 0; failure logs the id and the error message.
 */
package com.lanrilin.news.activity;

import com.vungle.warren.LoadAdCallback;

class AdWallApplovinVungleLoadCallback implements LoadAdCallback {
    final AdWallApplovinActivity activity;

    AdWallApplovinVungleLoadCallback(AdWallApplovinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoad(String id) {
        System.out.println("devtag vungle ad load success id="+id);
        // Vungle passes 0 where this activity's AdMob and AppLovin listeners pass 1 and 2.
        if(activity.fragment != null) {
            activity.fragment.onSelectionChanged(0, false);
        }
    }

    @Override
    public void onError(String id, Throwable throwable) {
        System.out.println("devtag vungle ad load error id="+id+" msg="+throwable.getLocalizedMessage());
    }
}
