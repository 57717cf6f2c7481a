/*
 * Runs an ad test screen with six ad slots and a queue of Unity placements, each slot shown as a
 * status text, a button and a daily show count. onCreate reads each slot's per-day show count and
 * last-show time from SharedPrefs and sets each slot's starting state from a cooldown of five
 * minutes for the two reward slots and one minute for the rest. It draws every slot with
 * updateStatus and then calls loadAdSlot for slots 0 to 5. Button presses in onClick move each
 * slot through its states: a ready slot is shown, its time is saved and its day count goes up, and
 * a failed slot is moved into the waiting state. Listener objects built with this activity get the
 * Tapjoy, Vungle, Chartboost and Unity callbacks, and a Timer runs AdWallTimerTask every second
 * until onDestroy cancels it.
 */
package com.lanrilin.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.lanrilin.news.dialog.ContentDialog;
import com.lanrilin.news.util.AppUtils;
import com.lanrilin.news.util.DebugLog;
import com.lanrilin.news.util.SharedPrefs;
import com.lanrilin.news.util.SharedPrefs.PrefKeys;
import com.redeemunion.earnmoney.R;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

public class AdWallTapjoyActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Static, so it is shared by every instance of this activity in the process and outlives a
     * recreated screen. The Unity button offers its head and updateSummary shows its size.
     */
    static LinkedList<String> adQueue = new LinkedList<>();
    // Slot states: 0 loading, 1 ready to show, 2 load failed, 3 waiting for the next period
    int tapjoyRewardState;
    int tapjoyInterstitialState;
    int tapjoyBannerState;
    int chartboostRewardState;
    int chartboostInterstitialState;
    int chartboostBannerState;
    /**
     * These hold the time of the last show or of the failure acknowledgement.
     * They are read only in onCreate to decide whether the cooldown has passed.
     */
    long tapjoyRewardLastTime;
    long tapjoyInterstitialLastTime;
    long tapjoyBannerLastTime;
    long chartboostRewardLastTime;
    long chartboostInterstitialLastTime;
    long chartboostBannerLastTime;
    /**
     * Today's show count for each slot, read in onCreate from a SharedPrefs key that ends with the
     * day of year. onClick adds one and writes it back after each successful show.
     */
    int tapjoyRewardShowCount;
    int tapjoyInterstitialShowCount;
    int tapjoyBannerShowCount;

    int chartboostRewardShowCount;
    int chartboostInterstitialShowCount;
    int chartboostBannerShowCount;
    /**
     * Created in onCreate on the UI thread, so it is bound to that thread's looper.
     */
    Handler handler;

    /**
     * Replaced by each load request in loadAdSlot. onClick shows one only when it is non-null and
     * reports content ready.
     */
    TJPlacement tapjoyRewardPlacement ;
    TJPlacement tapjoyInterstitialPlacement ;
    TJPlacement tapjoyBannerPlacement ;
    TextView unityAdText;
    TextView unityLastTimeText;
    Button unityAdButton;
    IUnityAdsListener unityAdsListener ;

    protected ImageView titleBackView;



    private TextView titleText;
    TextView tapjoyRewardStatusView;
    TextView tapjoyInterstitialStatusView;
    TextView tapjoyBannerStatusView;
    Button tapjoyRewardButton;
    Button tapjoyInterstitialButton;
    Button tapjoyBannerButton;
    TextView chartboostRewardStatusView;
    TextView chartboostInterstitialStatusView;
    TextView chartboostBannerStatusView;
    Button chartboostRewardButton;
    Button chartboostInterstitialButton;
    Button chartboostBannerButton;
    TextView tapjoyRewardShowTimeView;
    TextView tapjoyInterstitialShowTimeView;
    TextView tapjoyBannerShowTimeView;
    TextView chartboostRewardShowTimeView;
    TextView chartboostInterstitialShowTimeView;
    TextView chartboostBannerShowTimeView;
    RelativeLayout chartboostBannerLayout;
    ImageView closeAdView;
    /**
     * Created and scheduled in onCreate. The task runs on the Timer's own background thread, not
     * on the UI thread. Both are cancelled in onDestroy.
     */
    Timer refreshTimer = null;
    TimerTask refreshTask = null;
    /**
     * True only between onResume and onPause.
     */
    boolean resumed = false;
    /**
     * When false, a press on the Unity button only shows a cooldown toast and no dialog opens.
     */
    boolean unityEnabled = true;
    /**
     * Built when the activity is constructed and handed to Chartboost in onCreate, so Chartboost
     * events for this screen come here.
     */
    public ChartboostDelegate chartboostDelegate = new ChartboostEventListener(AdWallTapjoyActivity.this);

    /**
     * Slots 0 and 1 request Tapjoy placements, slot 2 loads a Vungle placement, and slots 3 and 4
     * cache Chartboost ads. A request starts only when the slot's state is 0. Any other state, or
     * a slot number outside 0 to 5, changes nothing. Slots 0 and 1 also need Tapjoy connected and
     * slot 2 needs Vungle initialized; if not, the state stays 0 and a later call can retry. For
     * example, a slot that onCreate set to 3 because of its cooldown makes no request.
     */
    public void loadAdSlot(int slot) {
        switch (slot) {
            case 0:
                if (tapjoyRewardState != 0 ||!Tapjoy.isConnected()) {
                    return;
                }
                // Shows the loading text before the request goes out, since the state is 0 here.
                updateStatus(tapjoyRewardState, tapjoyRewardStatusView, tapjoyRewardButton);
                // Each call makes a new placement with a listener that holds this activity, and
                // the previous placement is dropped. The result comes later through that listener;
                // nothing is returned here.
                tapjoyRewardPlacement = Tapjoy.getPlacement("TapjoyReward", new RewardPlacementListener(AdWallTapjoyActivity.this));
                tapjoyRewardPlacement.requestContent();
                break;
            case 1:
                if (tapjoyInterstitialState != 0 ||!Tapjoy.isConnected()) {
                    return;
                }
                updateStatus(tapjoyInterstitialState, tapjoyInterstitialStatusView, tapjoyInterstitialButton);
                tapjoyInterstitialPlacement = Tapjoy.getPlacement("TapjoyInterstitial", new InterstitialPlacementListener(AdWallTapjoyActivity.this));
                tapjoyInterstitialPlacement.requestContent();
                break;
            case 2:
                if (tapjoyBannerState != 0 ||!Vungle.isInitialized()) {
                    return;
                }
                updateStatus(tapjoyBannerState, tapjoyBannerStatusView, tapjoyBannerButton);
                // Slot 2 keeps the tapjoyBanner field names but loads through Vungle, using the
                // placement id from the vungle_banner string. onClick checks and plays that same
                // id.
                Vungle.loadAd(getString(R.string.vungle_banner), new AdWallLoadCallback(AdWallTapjoyActivity.this));
                break;
            case 3:
                if (chartboostRewardState == 0) {
                    updateStatus(chartboostRewardState, chartboostRewardStatusView, chartboostRewardButton);
                    // Cached under the "Default" location. onClick checks
                    // hasRewardedVideo("Default"), so both places must use the same location
                    // string.
                    Chartboost.cacheRewardedVideo("Default");
                }
                break;
            case 4:
                if (chartboostInterstitialState == 0) {
                    updateStatus(chartboostInterstitialState, chartboostInterstitialStatusView, chartboostInterstitialButton);
                    Chartboost.cacheInterstitial("Default");
                }
                break;
            case 5:
                if (chartboostBannerState != 0) {
                    return;
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tapjoy_reward_ad_bt) {
            switch (tapjoyRewardState) {
                case 0:
                    showToast("广告正在加载。。");
                    break;
                case 1:
                    // State 1 alone is not enough. The placement must exist and report its content
                    // ready at the moment of the press.
                    if (tapjoyRewardPlacement != null&&tapjoyRewardPlacement.isContentReady()) {
                        tapjoyRewardPlacement.showContent();
                        // Saving the time together with state 3 is what onCreate later reads.
                        // Shown at time t, a reopen at t+4 min gives 240000 ≤ 300000, so the slot
                        // starts at 3; at t+6 min, 360000 > 300000, so it starts at 0 and reloads.
                        tapjoyRewardState = 3;
                        updateStatus(tapjoyRewardState, tapjoyRewardStatusView, tapjoyRewardButton);
                        SharedPrefs.setLong(AdWallTapjoyActivity.this, "SETTING_PRE",
                                SharedPrefs.PrefKeys.tapjoyRewardLast.key, System.currentTimeMillis());
                        tapjoyRewardShowCount++;
                        // The key ends with the day of year, so a new day reads a fresh key with
                        // default 0, which resets the count. The in-memory field and the label are
                        // updated together with the stored value.
                        SharedPrefs.setInt(AdWallTapjoyActivity.this, "SETTING_PRE",
                                SharedPrefs.PrefKeys.tapjoyRewardShowTimes.key + AppUtils.getDayOfYear(),
                                tapjoyRewardShowCount);
                        tapjoyRewardShowTimeView.setText("显示次数：" + tapjoyRewardShowCount);
                    } else {
                        showToast(R.string.ad_not_ready);
                        // Back to 0, so the next press gives the loading toast instead of trying
                        // to show again.
                        tapjoyRewardState = 0;
                    }
                    break;
                case 2:
                    showToast("Ad load failed wait next period");
                    // The cooldown is counted from this press, not from when the load failed,
                    // because the time saved is the current time.
                    tapjoyRewardState = 3;
                    updateStatus(tapjoyRewardState, tapjoyRewardStatusView, tapjoyRewardButton);
                    SharedPrefs.setLong(AdWallTapjoyActivity.this, "SETTING_PRE",
                            SharedPrefs.PrefKeys.tapjoyRewardLast.key, System.currentTimeMillis());
                    break;
                case 3:
                    showToast("广告等待中。。");
                    break;
            }

        } else if(id==R.id.tapjoy_interstitial_ad_bt) {
            switch (tapjoyInterstitialState) {
                case 0:
                    showToast("广告正在加载。。");
                    break;
                case 1:
                    if (tapjoyInterstitialPlacement != null&&tapjoyInterstitialPlacement.isContentReady()) {
                        tapjoyInterstitialPlacement.showContent();
                        tapjoyInterstitialState = 3;
                        updateStatus(tapjoyInterstitialState, tapjoyInterstitialStatusView, tapjoyInterstitialButton);
                        SharedPrefs.setLong(AdWallTapjoyActivity.this, "SETTING_PRE",
                                SharedPrefs.PrefKeys.tapjoyInterstitialLast.key, System.currentTimeMillis());
                        tapjoyInterstitialShowCount++;
                        SharedPrefs.setInt(AdWallTapjoyActivity.this, "SETTING_PRE",
                                SharedPrefs.PrefKeys.tapjoyInterstitialShowTimes.key + AppUtils.getDayOfYear(),
                                tapjoyInterstitialShowCount);
                        tapjoyInterstitialShowTimeView.setText("显示次数：" + tapjoyInterstitialShowCount);
                    } else {
                        showToast("广告未准备好");
                        tapjoyInterstitialState = 0;
                    }
                    break;
                case 2:
                    showToast("广告加载失败等待下一个周期");
                    tapjoyInterstitialState = 3;
                    updateStatus(tapjoyInterstitialState, tapjoyInterstitialStatusView, tapjoyInterstitialButton);
                    SharedPrefs.setLong(AdWallTapjoyActivity.this, "SETTING_PRE",
                            SharedPrefs.PrefKeys.tapjoyInterstitialLast.key, System.currentTimeMillis());
                    break;
                case 3:
                    showToast("广告等待中。。");
                    break;
            }
        }
        else  if(id==R.id.tapjoy_banner_ad_bt) {
            switch (tapjoyBannerState) {
                case 0:
                    showToast("广告正在加载。。");
                    break;
                case 1:
                    // Readiness is checked with the same Vungle placement id that loadAdSlot slot
                    // 2 loads.
                    if (Vungle.canPlayAd(getString(R.string.vungle_banner))) {

                        // Plays with a default AdConfig. The play callback holds this activity.
                        Vungle.playAd(getString(R.string.vungle_banner), new AdConfig(), new AdWallPlayCallback(AdWallTapjoyActivity.this));

                        tapjoyBannerState = 3;
                        updateStatus(tapjoyBannerState, tapjoyBannerStatusView, tapjoyBannerButton);
                        SharedPrefs.setLong(AdWallTapjoyActivity.this, "SETTING_PRE",
                                SharedPrefs.PrefKeys.tapjoyBannerLast.key, System.currentTimeMillis());
                        tapjoyBannerShowCount++;
                        SharedPrefs.setInt(AdWallTapjoyActivity.this, "SETTING_PRE",
                                SharedPrefs.PrefKeys.tapjoyBannerShowTimes.key + AppUtils.getDayOfYear(),
                                tapjoyBannerShowCount);
                        tapjoyBannerShowTimeView.setText("显示次数：" + tapjoyBannerShowCount);
                    } else {
                        showToast("广告未准备好");
                        tapjoyBannerState = 0;
                    }
                    break;
                case 2:
                    showToast("广告加载失败等待下一个周期");
                    tapjoyBannerState = 3;
                    updateStatus(tapjoyBannerState, tapjoyBannerStatusView, tapjoyBannerButton);
                    SharedPrefs.setLong(AdWallTapjoyActivity.this, "SETTING_PRE",
                            SharedPrefs.PrefKeys.tapjoyBannerLast.key, System.currentTimeMillis());
                    break;
                case 3:
                    showToast("广告等待中。。");
                    break;
            }
        }

        else if(id==R.id.chartboost_reward_ad_bt) {
            switch (chartboostRewardState) {
                case 0:
                    showToast("广告正在加载。。");
                    break;
                case 1:
                    // Chartboost readiness is checked at the same "Default" location used by
                    // cacheRewardedVideo in loadAdSlot.
                    if (Chartboost.hasRewardedVideo("Default")) {
                        Chartboost.showRewardedVideo("Default");
                        chartboostRewardState = 3;
                        updateStatus(chartboostRewardState, chartboostRewardStatusView, chartboostRewardButton);
                        SharedPrefs.setLong(AdWallTapjoyActivity.this, "SETTING_PRE",
                                SharedPrefs.PrefKeys.chartboostRewardLast.key, System.currentTimeMillis());
                        chartboostRewardShowCount++;
                        SharedPrefs.setInt(AdWallTapjoyActivity.this, "SETTING_PRE",
                                SharedPrefs.PrefKeys.chartboostRewardShowTimes.key + AppUtils.getDayOfYear(),
                                chartboostRewardShowCount);
                        chartboostRewardShowTimeView.setText("显示次数：" + chartboostRewardShowCount);
                    } else {
                        showToast("广告未准备好");
                        chartboostRewardState = 0;
                    }
                    break;
                case 2:
                    showToast("广告加载失败等待下一个周期");
                    chartboostRewardState = 3;
                    updateStatus(chartboostRewardState, chartboostRewardStatusView, chartboostRewardButton);
                    SharedPrefs.setLong(AdWallTapjoyActivity.this, "SETTING_PRE",
                            SharedPrefs.PrefKeys.chartboostRewardLast.key, System.currentTimeMillis());
                    break;
                case 3:
                    showToast("广告等待中。。");
                    break;
            }
        }
        else if(id==R.id.chartboost_interstitial_ad_bt) {
            switch (chartboostInterstitialState) {
                case 0:
                    showToast("广告正在加载");
                    break;
                case 1:
                    // Checks the "Default" interstitial cache that loadAdSlot slot 4 fills.
                    if (Chartboost.hasInterstitial("Default")) {
                        Chartboost.showInterstitial("Default");
                        chartboostInterstitialState = 3;
                        updateStatus(chartboostInterstitialState, chartboostInterstitialStatusView, chartboostInterstitialButton);
                        SharedPrefs.setLong(AdWallTapjoyActivity.this, "SETTING_PRE",
                                SharedPrefs.PrefKeys.chartboostInterstitialLast.key, System.currentTimeMillis());
                        chartboostInterstitialShowCount++;
                        SharedPrefs.setInt(AdWallTapjoyActivity.this, "SETTING_PRE",
                                SharedPrefs.PrefKeys.chartboostInterstitialShowTimes.key + AppUtils.getDayOfYear(),
                                chartboostInterstitialShowCount);
                        chartboostInterstitialShowTimeView.setText("显示次数：" + chartboostInterstitialShowCount);
                    } else {
                        showToast("广告未准备好");
                        chartboostInterstitialState = 0;
                    }
                    break;
                case 2:
                    showToast("广告加载失败等待下一个周期");
                    chartboostInterstitialState = 3;
                    updateStatus(chartboostInterstitialState, chartboostInterstitialStatusView, chartboostInterstitialButton);
                    SharedPrefs.setLong(AdWallTapjoyActivity.this, "SETTING_PRE",
                            SharedPrefs.PrefKeys.chartboostInterstitialLast.key, System.currentTimeMillis());
                    break;
                case 3:
                    showToast("广告等待中。。");
                    break;
            }
        }
        else if(id==R.id.chartboost_banner_ad_bt) {
            switch (chartboostBannerState) {
                // The Chartboost banner button reacts only in state 2. In any other state a press
                // does nothing.
                case 2:
                    showToast("广告加载失败等待下一个周期");
                    chartboostBannerState = 3;
                    updateStatus(chartboostBannerState, chartboostBannerStatusView, chartboostBannerButton);
                    SharedPrefs.setLong(AdWallTapjoyActivity.this, "SETTING_PRE",
                            SharedPrefs.PrefKeys.chartboostBannerLast.key, System.currentTimeMillis());
                    break;
            }
        }
        else if(id==R.id.ad_close_iv) {
            // Closing the banner starts the same cooldown as a failure: state 3, the layout
            // hidden, and the time saved for the one-minute check in onCreate.
            chartboostBannerState = 3;
            updateStatus(chartboostBannerState, chartboostBannerStatusView, chartboostBannerButton);
            chartboostBannerLayout.setVisibility(View.GONE);
            SharedPrefs.setLong(AdWallTapjoyActivity.this, "SETTING_PRE",
                    SharedPrefs.PrefKeys.chartboostBannerLast.key, System.currentTimeMillis());
        }
        else if(id==R.id.unity_ad_bt){
            // Checked in order: cooldown first, then an empty queue. The dialog opens only when
            // Unity is enabled and the queue has an entry.
            if(!unityEnabled){
                showToast("unity冷却中");
            }
            else if(!adQueue.isEmpty()) {

                // peek reads the head without removing it, so the queue keeps its size here. The
                // confirm action is left to AdWallDialogClickListener.
                String placement = adQueue.peek();
                ContentDialog.ContentDialogBuilder builder = new ContentDialog.ContentDialogBuilder(AdWallTapjoyActivity.this);
                builder.setTitle(com.vungle.warren.R.string.app_name);
                builder.setMessage("是否显示unity广告placement=" + placement);
                builder.setNegativeButton(R.string.cancel, new DismissDialogListener(AdWallTapjoyActivity.this));
                builder.setPositiveButton(R.string.ok,
                        new AdWallDialogClickListener(AdWallTapjoyActivity.this));

                // With cancelable set to false, back and outside touches cannot close the dialog,
                // so one of the two buttons must be pressed.
                builder.setCancelable(false);
                builder.create().show();

            }
            else {
                showToast("unity当前无广告");
            }
        }
        else  if(id == R.id.title_back_iv){
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tapjoy_adlist_activity);
        unityAdText = ( TextView)findViewById(R.id.unity_ad_tv);
        unityLastTimeText = ( TextView)findViewById(R.id.unity_last_time_tv);
        unityAdButton = (Button) findViewById(R.id.unity_ad_bt);
        unityAdButton.setOnClickListener(this);
        unityAdsListener = new TapjoyWallUnityAdsListener(this);
        // Unity is initialized once per process. Later instances only add their listener, and
        // onDestroy removes it, so listeners from closed screens do not pile up.
        if (!UnityAds.isInitialized()) {
            UnityAds.initialize(AdWallTapjoyActivity.this, "YOUR_UNITY_GAME_ID", unityAdsListener,false);
        } else {
            UnityAds.addListener(unityAdsListener);
        }
        updateSummary();

        // Gives Tapjoy this activity to show content from. Each new instance replaces the activity
        // Tapjoy holds, as it does the Chartboost delegate below.
        Tapjoy.setActivity(this);
        Chartboost.setDelegate(chartboostDelegate);
        titleBackView = (ImageView)findViewById(R.id.title_back_iv);

        titleText = (TextView)findViewById(R.id.title_tv);
        titleText.setText("Tapjoy AdWall");
        titleBackView.setOnClickListener(this);
        tapjoyRewardStatusView = (TextView)findViewById(R.id.tapjoy_reward_ad_status);
        tapjoyInterstitialStatusView = (TextView)findViewById(R.id.tapjoy_interstitial_ad_status);
        tapjoyBannerStatusView = (TextView)findViewById(R.id.tapjoy_banner_ad_status);
        tapjoyRewardButton = (Button)findViewById(R.id.tapjoy_reward_ad_bt);
        tapjoyInterstitialButton = (Button)findViewById(R.id.tapjoy_interstitial_ad_bt);
        tapjoyBannerButton = (Button)findViewById(R.id.tapjoy_banner_ad_bt);
        tapjoyRewardShowTimeView = (TextView)findViewById(R.id.tapjoy_reward_show_time_tv);
        tapjoyInterstitialShowTimeView = (TextView)findViewById(R.id.tapjoy_interstitial_show_time_tv);
        tapjoyBannerShowTimeView = (TextView)findViewById(R.id.tapjoy_banner_show_time_tv);
        tapjoyRewardButton.setOnClickListener(this);
        tapjoyInterstitialButton.setOnClickListener(this);
        tapjoyBannerButton.setOnClickListener(this);
        chartboostRewardStatusView = (TextView)findViewById(R.id.chartboost_reward_ad_status);
        chartboostInterstitialStatusView = (TextView)findViewById(R.id.chartboost_interstitial_ad_status);
        chartboostBannerStatusView = (TextView)findViewById(R.id.chartboost_banner_ad_status);
        chartboostRewardButton = (Button)findViewById(R.id.chartboost_reward_ad_bt);
        chartboostInterstitialButton = (Button)findViewById(R.id.chartboost_interstitial_ad_bt);
        chartboostBannerButton = (Button)findViewById(R.id.chartboost_banner_ad_bt);
        chartboostRewardShowTimeView = (TextView)findViewById(R.id.chartboost_reward_show_time_tv);
        chartboostInterstitialShowTimeView = (TextView)findViewById(R.id.chartboost_interstitial_show_time_tv);
        chartboostBannerShowTimeView = (TextView)findViewById(R.id.chartboost_banner_show_time_tv);
        chartboostRewardButton.setOnClickListener(this);
        chartboostInterstitialButton.setOnClickListener(this);
        chartboostBannerButton.setOnClickListener(this);
        chartboostBannerLayout = (RelativeLayout)findViewById(R.id.chartboost_banner_rl);
        closeAdView = (ImageView) findViewById(R.id.ad_close_iv);
        closeAdView.setOnClickListener(this);
        handler = new Handler();
        refreshTimer = new Timer();
        refreshTask = new AdWallTimerTask(AdWallTapjoyActivity.this);
        // The first run comes after 1000 ms and then every 1000 ms, on the Timer thread, until
        // onDestroy cancels it.
        refreshTimer.schedule(refreshTask, 1000, 1000);
        // When today's key has no entry, the default 0 is used, so the first visit of a day shows
        // zero counts.
        tapjoyRewardShowCount = SharedPrefs.getInt(AdWallTapjoyActivity.this, "SETTING_PRE",
                PrefKeys.tapjoyRewardShowTimes.key + AppUtils.getDayOfYear(), 0);
        tapjoyInterstitialShowCount = SharedPrefs.getInt(AdWallTapjoyActivity.this, "SETTING_PRE",
                PrefKeys.tapjoyInterstitialShowTimes.key + AppUtils.getDayOfYear(), 0);
        tapjoyBannerShowCount = SharedPrefs.getInt(AdWallTapjoyActivity.this, "SETTING_PRE",
                PrefKeys.tapjoyBannerShowTimes.key + AppUtils.getDayOfYear(), 0);
        tapjoyRewardShowTimeView.setText("显示次数：" + tapjoyRewardShowCount);
        tapjoyInterstitialShowTimeView.setText("显示次数：" + tapjoyInterstitialShowCount);
        tapjoyBannerShowTimeView.setText("显示次数：" + tapjoyBannerShowCount);
        chartboostRewardShowCount = SharedPrefs.getInt(AdWallTapjoyActivity.this, "SETTING_PRE",
                PrefKeys.chartboostRewardShowTimes.key + AppUtils.getDayOfYear(), 0);
        chartboostInterstitialShowCount = SharedPrefs.getInt(AdWallTapjoyActivity.this, "SETTING_PRE",
                PrefKeys.chartboostInterstitialShowTimes.key + AppUtils.getDayOfYear(), 0);
        chartboostBannerShowCount = SharedPrefs.getInt(AdWallTapjoyActivity.this, "SETTING_PRE",
                PrefKeys.chartboostBannerShowTimes.key + AppUtils.getDayOfYear(), 0);
        chartboostRewardShowTimeView.setText("显示次数：" + chartboostRewardShowCount);
        chartboostInterstitialShowTimeView.setText("显示次数：" + chartboostInterstitialShowCount);
        chartboostBannerShowTimeView.setText("显示次数：" + chartboostBannerShowCount);


        // The times fall back to each key's defaultValue when nothing has been saved yet.
        tapjoyRewardLastTime = SharedPrefs.getLong(AdWallTapjoyActivity.this,"SETTING_PRE",
                PrefKeys.tapjoyRewardLast.key,PrefKeys.tapjoyRewardLast.defaultValue);
        tapjoyInterstitialLastTime = SharedPrefs.getLong(AdWallTapjoyActivity.this,"SETTING_PRE",
                PrefKeys.tapjoyInterstitialLast.key,PrefKeys.tapjoyInterstitialLast.defaultValue);
        tapjoyBannerLastTime = SharedPrefs.getLong(AdWallTapjoyActivity.this,"SETTING_PRE",
                PrefKeys.tapjoyBannerLast.key,PrefKeys.tapjoyBannerLast.defaultValue);
        chartboostRewardLastTime = SharedPrefs.getLong(AdWallTapjoyActivity.this,"SETTING_PRE",
                PrefKeys.chartboostRewardLast.key,PrefKeys.chartboostRewardLast.defaultValue);
        chartboostInterstitialLastTime = SharedPrefs.getLong(AdWallTapjoyActivity.this,"SETTING_PRE",
                PrefKeys.chartboostInterstitialLast.key,PrefKeys.chartboostInterstitialLast.defaultValue);
        chartboostBannerLastTime = SharedPrefs.getLong(AdWallTapjoyActivity.this,"SETTING_PRE",
                PrefKeys.chartboostBannerLast.key,PrefKeys.chartboostBannerLast.defaultValue);



        // One reading of the clock is used for all six slots, so every slot is judged at the same
        // moment.
        long now = System.currentTimeMillis();
        // Reward slots use 5*60*1000 = 300000 ms. The other slots use 60000 ms. The test is
        // strictly greater, so at exactly 300000 ms the slot still waits.
        if(now - tapjoyRewardLastTime>5*60*1000){
            tapjoyRewardState =  0;
            if(tapjoyRewardPlacement!=null&&tapjoyRewardPlacement.isContentReady()){
                tapjoyRewardState = 1;
            }
        }
        else {
            tapjoyRewardState = 3;
        }
        if(now-tapjoyInterstitialLastTime>1*60*1000){
            tapjoyInterstitialState =  0;
            if(tapjoyInterstitialPlacement!=null&&tapjoyInterstitialPlacement.isContentReady()){
                tapjoyInterstitialState = 1;
            }
        }
        else {
            tapjoyInterstitialState = 3;
        }

        if(now-tapjoyBannerLastTime>1*60*1000){
            tapjoyBannerState =  0;
            if(tapjoyBannerPlacement!=null&&tapjoyBannerPlacement.isContentReady()){
                tapjoyBannerState = 1;
            }
        }
        else {
            tapjoyBannerState = 3;
        }

        if(now-chartboostRewardLastTime>5*60*1000){
            chartboostRewardState =  0;
            // Chartboost's cache is shared across the whole SDK, so an ad cached during an earlier
            // visit can start this slot at 1. In that case loadAdSlot(3) caches nothing, because
            // the state is not 0.
            if(Chartboost.hasRewardedVideo("Default")){
                chartboostRewardState = 1;
            }
        }
        else {
            chartboostRewardState = 3;
        }

        // The Chartboost interstitial and banner slots do not check readiness here. Once their
        // cooldown has passed they always start at 0.
        if(now-chartboostInterstitialLastTime>1*60*1000){
            chartboostInterstitialState =  0;
        }
        else {
            chartboostInterstitialState = 3;
        }

        if(now-chartboostBannerLastTime>1*60*1000){
            chartboostBannerState =  0;
        }
        else {
            chartboostBannerState = 3;
        }

        // All six slots are drawn before loading starts, so each label matches the state chosen
        // above.
        updateStatus(tapjoyRewardState, tapjoyRewardStatusView, tapjoyRewardButton);
        updateStatus(tapjoyInterstitialState, tapjoyInterstitialStatusView, tapjoyInterstitialButton);
        updateStatus(tapjoyBannerState, tapjoyBannerStatusView, tapjoyBannerButton);
        updateStatus(chartboostRewardState, chartboostRewardStatusView, chartboostRewardButton);
        updateStatus(chartboostInterstitialState, chartboostInterstitialStatusView, chartboostInterstitialButton);
        updateStatus(chartboostBannerState, chartboostBannerStatusView, chartboostBannerButton);
        // Runs after the states are set, so only slots left at 0 send a request.
        loadAdSlot(0);
        loadAdSlot(1);
        loadAdSlot(2);
        loadAdSlot(3);
        loadAdSlot(4);
        loadAdSlot(5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            if(refreshTimer!=null){
                refreshTimer.cancel();
            }
            if(refreshTask!=null){
                refreshTask.cancel();
            }
            UnityAds.removeListener(unityAdsListener);
        }   catch (Throwable e){
            DebugLog.printError(e);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here and set in onResume, so the flag marks when the screen is in the
        // foreground.
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * Reads three per-day Unity show counters from SharedPrefs on every call and writes them, with
     * the current queue size, to unityAdText. It touches a view, so it must run on the UI thread.
     */
    final void updateSummary() {
        int unityVideoShowCount = SharedPrefs.getInt(AdWallTapjoyActivity.this, "SETTING_PRE",
                PrefKeys.unityVideoShowTimes.key + AppUtils.getDayOfYear(), 0);
        int unityRewardVideoShowCount = SharedPrefs.getInt(AdWallTapjoyActivity.this, "SETTING_PRE",
                PrefKeys.unityRewardVideoShowTimes.key + AppUtils.getDayOfYear(), 0);
        int unityAdWallShowCount = SharedPrefs.getInt(AdWallTapjoyActivity.this, "SETTING_PRE",
                PrefKeys.unityAdWallShowTimes.key + AppUtils.getDayOfYear(), 0);
        String summary = "当前广告数量：" + adQueue.size() +" 当天广告显示次数：插屏1="+unityVideoShowCount+" 激励视频1="
                +unityRewardVideoShowCount+" 激励视频2="+unityAdWallShowCount;
        unityAdText.setText(summary);
    }
    /**
     * Sets the status and button labels for states 0 to 3. Any other value leaves both views as
     * they were. It never enables or disables the button, so what a press does is decided only in
     * onClick.
     */
    final void updateStatus(final int status,final TextView statusView,final TextView buttonView) {
        switch (status) {
            case 0:
                statusView.setText("广告正在加载。。");
                buttonView.setText("加载中");
                break;
            case 1:
                statusView.setText("广告加载成功");
                buttonView.setText("展示");
                break;
            case 2:
                statusView.setText("广告加载失败");
                buttonView.setText("重载");
                break;
            case 3:
                statusView.setText("广告正在等待。。");
                buttonView.setText("等待中");
                break;
        }
    }
}
