/*
 * Reacts to Vungle load results for AdWallListActivity by logging the placement id, plus the
 * throwable's message on failure.
 */
package com.lanrilin.news.activity;

import com.vungle.warren.LoadAdCallback;

class AdWallListVungleLoadCallback implements LoadAdCallback {
    final AdWallListActivity activity;

    AdWallListVungleLoadCallback(AdWallListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoad(String id) {
        System.out.println("devtag vungle ad load success id=" + id);
        // On success the fragment, if present, gets index 0 with false, the value this activity
        // uses for Vungle.
        if (activity.fragment != null) {
            activity.fragment.onSelectionChanged(0, false);
        }
    }

    @Override
    public void onError(String id, Throwable throwable) {
        System.out.println("devtag vungle ad load error id=" + id + " msg=" + throwable.getLocalizedMessage());
    }
}
