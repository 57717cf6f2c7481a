/*
 * Passed when slot 2 plays its Vungle ad; every method is empty, so the slot's state and button
 * stay as the load callback left them.
 */
package com.lanrilin.news.activity;

import com.vungle.warren.PlayAdCallback;

/**
 * Play callback of slot 2; start, end and errors change nothing.
 */
class AdWallPlayCallback implements PlayAdCallback {

    final AdWallTapjoyActivity activity;

    AdWallPlayCallback(AdWallTapjoyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdStart(String id) {

    }

    @Override
    public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {

    }

    @Override
    public void onError(String id, Throwable cause) {

    }
}
