package com.lanrilin.news.activity;

import com.vungle.warren.PlayAdCallback;

/**
 * Play callback that ignores every event, so ad start, end and errors change nothing.
 */
class AdWallVungleSlotOnePlayCallback implements PlayAdCallback {

    /**
     * Holds the activity but never reads it; completed and isCTAClicked are ignored, so a finished
     * view and a skipped one are handled alike.
     */
    final AdWallVungleActivity activity;

    AdWallVungleSlotOnePlayCallback(AdWallVungleActivity activity){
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
