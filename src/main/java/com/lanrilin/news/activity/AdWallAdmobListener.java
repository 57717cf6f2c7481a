/*
 * Only onAdLoaded is overridden, so load failures and other AdMob events keep AdListener's default
 * handling and leave bannerLayout's visibility as it was.
 */
package com.lanrilin.news.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * AdMob banner listener: the banner row is shown once an ad has loaded.
 */
class AdWallAdmobListener extends AdListener {
    final AdWallActivity activity;

    AdWallAdmobListener(AdWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.bannerLayout.setVisibility(View.VISIBLE);
    }
}
