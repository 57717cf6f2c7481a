/*
 * Offers one rewarded-video slot and a closable banner, and rotates the slot between ad networks
 * on each opening that comes more than ten minutes after the last rotation. onCreate reads a
 * rotation index and timestamp from the SETTING_PRE preferences and picks the network from the
 * index parity. It saves index plus one and the current time, then starts loading that network's
 * ad. onClick later plays the ad that adType selects, if its SDK reports it ready. The AdMob
 * RewardedVideoAd is paused, resumed and destroyed along with the activity.
 */
package com.lanrilin.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.lanrilin.news.util.SharedPrefs;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.redeemunion.earnmoney.R;
import com.umeng.analytics.MobclickAgent;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

public class AdWallActivity extends BaseActivity implements View.OnClickListener {
    ImageView backButton;
    TextView titleView;
    LinearLayout rewardLayout;
    TextView rewardView;
    private RewardedVideoAd rewardedVideoAd;
    AppLovinIncentivizedInterstitial appLovinAd;
    AdView adView;
    ImageView closeButton;
    RelativeLayout bannerLayout;
    Handler handler;
    int rewardCount = 0;
    long lastRewardTime = 0;
    /**
     * Picks the network onClick plays from: 0 Vungle, 1 AdMob, 2 AppLovin. It stays 0 when
     * onCreate finds the ten-minute window still open.
     */
    int adType = 0;
    private String videoTag = "video";
    private String rewardedVideoTag = "rewardedVideo";

    private void initViews() {
        this.backButton = (ImageView) findViewById(R.id.title_back_iv);
        this.titleView = (TextView) findViewById(R.id.title_tv);
        this.titleView.setText(R.string.ad_reward);
        this.backButton.setOnClickListener(this);
        this.rewardLayout = (LinearLayout) findViewById(R.id.admob_reward_ll);
        this.rewardLayout.setOnClickListener(this);
        this.rewardView = (TextView) findViewById(R.id.admob_tv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_iv:
                onBackPressed();
                break;
            // Closing hides the whole banner container; the AdView itself is only destroyed in
            // onDestroy.
            case R.id.ad_close_iv:
                bannerLayout.setVisibility(View.GONE);
                break;
            case R.id.admob_reward_ll:
                if (adType == 0) {
                    // Plays only when the SDK reports the placement ready, otherwise the tap does
                    // nothing. The grey background then marks the slot as used.
                    if (Vungle.canPlayAd(getString(R.string.vungle_rewardvideoid))) {
                        Vungle.playAd(getString(R.string.vungle_rewardvideoid), new AdConfig(), new VunglePlayCallback(this));
                        this.rewardView.setBackground(getResources().getDrawable(R.drawable.grey_bg));
                    }
                } else if (adType == 1) {
                    // rewardedVideoAd is created only when onCreate chose AdMob, hence the null
                    // check.
                    if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
                        rewardedVideoAd.show();
                        MobclickAgent.onEvent(this, "reward_ad_click");
                        this.rewardView.setBackground(getResources().getDrawable(R.drawable.grey_bg));
                    }
                } else if (adType == 2) {
                    // The analytics event is logged before the readiness check, so a tap counts
                    // even when no ad is shown.
                    MobclickAgent.onEvent(this, "reward_ad_click");
                    if (appLovinAd != null && appLovinAd.isAdReadyToDisplay()) {
                        this.rewardView.setBackground(getResources().getDrawable(R.drawable.grey_bg));
                        appLovinAd.show(this, new AdWallActivityRewardListener(this));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_wall_activity);

        handler = new Handler();

        initViews();
        this.bannerLayout = (RelativeLayout) findViewById(R.id.admob_banner_rl);
        this.closeButton = (ImageView) findViewById(R.id.ad_close_iv);
        this.closeButton.setOnClickListener(this);
        this.adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        this.adView.setAdListener(new AdWallAdmobListener(this));


        // The slot starts out grey, the same background onClick applies after an ad plays.
        rewardView.setBackground(getResources().getDrawable(R.drawable.grey_bg));

        // Rotation index and time of the last rotation are kept in SETTING_PRE, so the rotation
        // carries on across launches.
        rewardCount = SharedPrefs.getInt(this, "SETTING_PRE", SharedPrefs.PrefKeys.admobApplovinIndex.key, SharedPrefs.PrefKeys.admobApplovinIndex.defaultValue);
        lastRewardTime = SharedPrefs.getLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.admobApplovinTimestamp.key, SharedPrefs.PrefKeys.admobApplovinTimestamp.defaultValue);

        long now = System.currentTimeMillis();
//        load ad slot
        if ((now - lastRewardTime) > 10 * 60 * 1000) {
            // Example: a stored index of 3 gives 3 % 2 = 1, so AdMob loads and index 4 is saved,
            // which makes the next eligible opening pick Vungle.
            adType = rewardCount % 2;
            if (adType == 0) {
//                vungle
                if(Vungle.isInitialized()) {
                    SharedPrefs.setInt(this, "SETTING_PRE", SharedPrefs.PrefKeys.admobApplovinIndex.key, rewardCount + 1);
                    SharedPrefs.setLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.admobApplovinTimestamp.key, now);

                    Vungle.loadAd(getString(R.string.vungle_rewardvideoid), new VungleLoadCallback(this));
                }
            } else if (adType == 1) {
//                admob
                SharedPrefs.setInt(this, "SETTING_PRE", SharedPrefs.PrefKeys.admobApplovinIndex.key, rewardCount + 1);
                SharedPrefs.setLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.admobApplovinTimestamp.key, now);

                rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
                rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoListener(this));
                rewardedVideoAd.loadAd(getString(R.string.admob_incentve), new AdRequest.Builder().build());
            } else if (adType == 3) {
//                applovin
                SharedPrefs.setInt(this, "SETTING_PRE", SharedPrefs.PrefKeys.admobApplovinIndex.key, rewardCount + 1);
                SharedPrefs.setLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.admobApplovinTimestamp.key, now);

                appLovinAd = AppLovinIncentivizedInterstitial.create(this);
                appLovinAd.preload(new AdWallActivityAppLovinLoadListener(this));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The rewarded ad is destroyed before the superclass teardown, and the banner after it.
        if (rewardedVideoAd != null)
            rewardedVideoAd.destroy(this);
        super.onDestroy();
        if (adView != null)
            adView.destroy();
    }

    @Override
    protected void onPause() {
        if (rewardedVideoAd != null)
            rewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (rewardedVideoAd != null)
            rewardedVideoAd.resume(this);
        super.onResume();
    }
}
