/*
 * Robolectric tests that build AdWallVungleActivity and AdWallTapjoyActivity and drive each ad
 * slot through loading, showing, load failure, cooldown and countdown. They assert the slot's
 * state number, its status and button texts, and the stamps and day counts it stores in the
 * SETTING_PRE preferences. The states seen here are 0 while reloading, 1 loaded, 2 load failed,
 * and 3 shown or waiting out a cooldown. vungleWall and tapjoyWall cancel each screen's own timer,
 * so countdowns move only when a test runs timerTask or refreshTask, and queued main-looper work,
 * such as ad callbacks, runs only when idle() is called.
 */
package com.lanrilin.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanrilin.news.RunningApp;
import com.lanrilin.news.util.AppUtils;
import com.lanrilin.news.util.SharedPrefs;
import com.lanrilin.news.util.SharedPrefs.PrefKeys;
import com.redeemunion.earnmoney.R;
import com.tapjoy.TJError;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The two ad test walls, their slots, cooldowns, countdowns, day counts and Unity queue. */
public class AdTestWallsTest extends RunningApp {
    /**
     * Computed once, when the class loads. Per-day show counts are stored under a PrefKeys key
     * with a day number appended, so every count in these tests is read as key + TODAY.
     */
    private static final int TODAY = AppUtils.getDayOfYear();

    @Before
    public void freshUnityQueue() throws Exception {
        // Unity Ads is process-wide: let the screen initialise it again so it hears every placement ready.
        setStatic(UnityAds.class, "initialized", false);
        // Both walls keep Unity placements in static queues that outlive a screen. Clearing them
        // lets a test's peek() see only placements queued by this test's own screen.
        AdWallVungleActivity.unityPlacements.clear();
        AdWallTapjoyActivity.adQueue.clear();
        idle(); // NewsApplication's Vungle.init answers
    }

    @Test
    public void vungleWallShowsALoadedAdAndAQueuedUnityPlacement() throws Exception {
        AdWallVungleActivity wall = vungleWall();
        // State 1 is the loaded state, and its status reads "ad loaded successfully".
        waitFor("vungle reward loaded", () -> wall.vungleRewardState == 1);
        assertEquals("广告加载成功", wall.vungleRewardStatusTv.getText().toString());
        wall.vungleRewardBt.performClick();
        // A show moves the slot to 3, the same state a cooldown uses, and consumes the ad, so
        // canPlayAd turns false.
        assertEquals(3, wall.vungleRewardState);
        assertTrue(!Vungle.canPlayAd(wall.getString(R.string.vungle_rewardvideoid)));
        // The count is read under today's key only, and the screen's text "show count: 1" must
        // match it.
        assertEquals(1, getInt(PrefKeys.vungleRewardShowTimes.key + TODAY));
        assertEquals("显示次数：1", wall.vungleRewardShowTimeTv.getText().toString());

        waitFor("unity placement queued", () -> !AdWallVungleActivity.unityPlacements.isEmpty());
        // peek rather than poll leaves the head in place, so the dialog's message can be compared
        // with the placement the OK button will show.
        String placement = AdWallVungleActivity.unityPlacements.peek();
        wall.unityAdBt.performClick();
        showsAndCountsUnityPlacement(placement, wall.unityAdTv);
    }

    @Test
    public void tapjoyWallFromMainShowsALoadedAdAndAQueuedUnityPlacement() throws Exception {
        // Reaches the Tapjoy wall the way a user does, by tapping MainActivity's entry, and builds
        // the wall from the very Intent MainActivity started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("tapjoy connected", Tapjoy::isConnected);
        main.findViewById(R.id.tapjoy_entry_tv).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(AdWallTapjoyActivity.class.getName(), opened.getComponent().getClassName());
        AdWallTapjoyActivity wall = tapjoyWall(opened);
        waitFor("tapjoy reward ready", () -> wall.tapjoyRewardState == 1);
        assertEquals("广告加载成功", wall.tapjoyRewardStatusView.getText().toString());
        wall.tapjoyRewardButton.performClick();
        assertEquals(3, wall.tapjoyRewardState);
        // A shown placement is no longer content-ready, which matches the canPlayAd check in the
        // Vungle test.
        assertTrue(!wall.tapjoyRewardPlacement.isContentReady());
        assertEquals(1, getInt(PrefKeys.tapjoyRewardShowTimes.key + TODAY));
        assertEquals("显示次数：1", wall.tapjoyRewardShowTimeView.getText().toString());

        waitFor("unity placement queued", () -> !AdWallTapjoyActivity.adQueue.isEmpty());
        String placement = AdWallTapjoyActivity.adQueue.peek();
        wall.unityAdButton.performClick();
        showsAndCountsUnityPlacement(placement, wall.unityAdText);
    }

    @Test
    public void aFailedLoadIsAcknowledgedByATapAndThenWaits() throws Exception {
        AdWallVungleActivity vungle = vungleWall();
        idle();
        // Calls the slot-one load callback directly with an error, forcing state 2 without waiting
        // for a real load failure.
        new AdWallVungleSlotOneLoadCallback(vungle).onError("reward", new RuntimeException("no fill"));
        assertEquals(2, vungle.vungleRewardState);
        assertEquals("广告加载失败", vungle.vungleRewardStatusTv.getText().toString());
        // Taken before the tap, so the stamp written by the tap must be no older than this.
        long before = System.currentTimeMillis();
        // Tapping a failed slot acknowledges it. The state becomes 3, a toast says to wait for the
        // next period, and vungleRewardLast is stamped so the cooldown starts now.
        vungle.vungleRewardBt.performClick();
        assertEquals(3, vungle.vungleRewardState);
        assertEquals("Ad load failed wait next period", ShadowToast.getTextOfLatestToast());
        assertTrue(getLong(PrefKeys.vungleRewardLast.key) >= before);
        // A second tap during the wait only toasts "ad waiting..".
        vungle.vungleRewardBt.performClick();
        assertEquals("广告等待中。。", ShadowToast.getTextOfLatestToast());

        AdWallTapjoyActivity tapjoy = tapjoyWall(null);
        idle();
        // A Tapjoy failure gives state 2 and relabels the button "reload". Tapping it then stamps
        // tapjoyRewardLast and moves the slot to 3.
        new RewardPlacementListener(tapjoy).onRequestFailure(tapjoy.tapjoyRewardPlacement, new TJError(500, "no fill"));
        assertEquals(2, tapjoy.tapjoyRewardState);
        assertEquals("重载", tapjoy.tapjoyRewardButton.getText().toString());
        before = System.currentTimeMillis();
        tapjoy.tapjoyRewardButton.performClick();
        assertEquals(3, tapjoy.tapjoyRewardState);
        assertTrue(getLong(PrefKeys.tapjoyRewardLast.key) >= before);
    }

    @Test
    public void aNewScreenWaitsOutEachSlotsCooldownAndLoadsTheRest() throws Exception {
        // A slot whose rule is longer than its stamp's age opens in state 3 with the button
        // reading "waiting", and the others load to state 1. For example, the Vungle reward stamp
        // is 45000 ms old, under 60000 ms, so it waits. The Vungle interstitial stamp is also
        // 45000 ms old, over its 30000 ms rule, so it loads.
        long now = System.currentTimeMillis();
        setLong(PrefKeys.vungleRewardLast.key, now - 45000);       // 1 min rule: still waiting
        setLong(PrefKeys.vungleInterstitialLast.key, now - 45000); // 30 s rule: over
        setLong(PrefKeys.tapjoyRewardLast.key, now - 180000);      // 5 min rule: still waiting
        setLong(PrefKeys.tapjoyInterstitialLast.key, now - 180000); // 1 min rule: over
        AdWallVungleActivity vungle = vungleWall();
        AdWallTapjoyActivity tapjoy = tapjoyWall(null);
        // Lets the loads of the slots that are not waiting answer and reach state 1.
        idle();
        assertEquals(3, vungle.vungleRewardState);
        assertEquals("等待中", vungle.vungleRewardBt.getText().toString());
        assertEquals(1, vungle.vungleInterstitialState);
        assertEquals(3, tapjoy.tapjoyRewardState);
        assertEquals("等待中", tapjoy.tapjoyRewardButton.getText().toString());
        assertEquals(1, tapjoy.tapjoyInterstitialState);
    }

    @Test
    public void timerTicksCountDownTheWaitThenReloadTheSlot() throws Exception {
        AdWallVungleActivity vungle = vungleWall();
        AdWallTapjoyActivity tapjoy = tapjoyWall(null);
        idle();
        long now = System.currentTimeMillis();
        // Puts the AppLovin reward slot into waiting by hand, with a stamp 30 s old.
        vungle.applovinRewardState = 3;
        setLong(PrefKeys.applovinRewardLast.key, now - 30000);
        tapjoy.chartboostRewardState = 3;
        setLong(PrefKeys.chartboostRewardLast.key, now - 200000);
        setLong(PrefKeys.unityAdLast.key, now);
        vungle.timerTask.run();
        tapjoy.refreshTask.run();
        idle();
        // The rules are 60 s for the AppLovin reward, 300 s for the Chartboost reward and 60 s for
        // Unity. Remaining time is the rule minus the stamp's age: 60 - 30 = 30, 300 - 200 = 100
        // and 60 - 0 = 60. The patterns also accept the slightly lower values shown if a second
        // passes before the tick.
        assertTrue(vungle.applovinRewardStatusTv.getText().toString().matches("等待 剩余时间 (2\\d|30) s"));
        assertTrue(tapjoy.chartboostRewardStatusView.getText().toString().matches("等待 剩余时间 (9\\d|100) s"));
        assertTrue(tapjoy.unityLastTimeText.getText().toString().matches("等待 剩余时间 (5\\d|60) s"));
        // While Unity cools down, its button only toasts "unity cooling down" and opens no dialog.
        tapjoy.unityAdButton.performClick();
        assertEquals("unity冷却中", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());

        // Stamps 1 ms past each rule (60001 ms and 300001 ms), so the next tick finds the wait
        // over.
        setLong(PrefKeys.applovinRewardLast.key, now - 60001);
        setLong(PrefKeys.chartboostRewardLast.key, now - 300001);
        vungle.timerTask.run();
        tapjoy.refreshTask.run();
        // The tick sets state 0 and starts a reload. The load's answer arrives only after idle(),
        // giving 1.
        assertEquals(0, vungle.applovinRewardState);
        idle();
        assertEquals(1, vungle.applovinRewardState);
        assertEquals(1, tapjoy.chartboostRewardState);
    }

    @Test
    public void dayCountsAreReadBackOnlyOnTheirOwnDay() throws Exception {
        // Always differs from TODAY: 1..364 become TODAY + 1, 365 wraps to 1 and 366 gives 2.
        int otherDay = TODAY % 365 + 1;
        setInt(PrefKeys.vungleRewardShowTimes.key + TODAY, 4);
        setInt(PrefKeys.vungleInterstitialShowTimes.key + otherDay, 7);
        setInt(PrefKeys.chartboostRewardShowTimes.key + TODAY, 2);
        setInt(PrefKeys.chartboostInterstitialShowTimes.key + otherDay, 7);
        AdWallVungleActivity vungle = vungleWall();
        AdWallTapjoyActivity tapjoy = tapjoyWall(null);
        // Counts stored under another day's key are not shown, so those slots read "show count:
        // 0".
        assertEquals("显示次数：4", vungle.vungleRewardShowTimeTv.getText().toString());
        assertEquals("显示次数：0", vungle.vungleInterstitialShowTimeTv.getText().toString());
        assertEquals("显示次数：2", tapjoy.chartboostRewardShowTimeView.getText().toString());
        assertEquals("显示次数：0", tapjoy.chartboostInterstitialShowTimeView.getText().toString());
        waitFor("chartboost reward cached", () -> tapjoy.chartboostRewardState == 1);
        tapjoy.chartboostRewardButton.performClick();
        // The tap adds one to the seeded 2 for today, giving 3.
        assertEquals(3, getInt(PrefKeys.chartboostRewardShowTimes.key + TODAY));
        assertEquals("显示次数：3", tapjoy.chartboostRewardShowTimeView.getText().toString());
    }

    /** The Unity button's dialog names the head placement; OK shows it, stamps it and counts it for today. */
    private static void showsAndCountsUnityPlacement(String placement, TextView stats) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message reads "show unity ad placement=" followed by the head placement.
        assertEquals("是否显示unity广告placement=" + placement,
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        long before = System.currentTimeMillis();
        dialog.findViewById(R.id.positiveButton).performClick();
        assertTrue(!dialog.isShowing());
        assertTrue(getLong(PrefKeys.unityAdLast.key) >= before);
        // Picks the count key from the placement name. "video" and "rewardedVideo" each have their
        // own key, and any other placement is counted under unityAdWallShowTimes.
        String key = "video".equals(placement) ? PrefKeys.unityVideoShowTimes.key
                : "rewardedVideo".equals(placement) ? PrefKeys.unityRewardVideoShowTimes.key : PrefKeys.unityAdWallShowTimes.key;
        assertEquals(1, getInt(key + TODAY));
        // Only checks that some "=1" appears in the wall's Unity stats text, not which placement
        // it belongs to.
        assertTrue(stats.getText().toString().contains("=1"));
    }

    private static AdWallVungleActivity vungleWall() {
        AdWallVungleActivity wall = Robolectric.buildActivity(AdWallVungleActivity.class).setup().get();
        wall.timer.cancel(); // the tests tick the countdown themselves
        return wall;
    }

    private static AdWallTapjoyActivity tapjoyWall(Intent intent) throws Exception {
        Tapjoy.connect(RuntimeEnvironment.application, "key", null, null); // as MainActivity does
        // Runs the posted connect work before the wall exists.
        idle();
        AdWallTapjoyActivity wall = Robolectric.buildActivity(AdWallTapjoyActivity.class, intent).setup().get();
        wall.refreshTimer.cancel();
        return wall;
    }

    private static void idle() {
        // Runs every task already due on the main looper, including tasks those tasks post with no
        // delay. Delayed tasks whose time has not come stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int getInt(String key) {
        return SharedPrefs.getInt(RuntimeEnvironment.application, "SETTING_PRE", key, 0);
    }

    private static long getLong(String key) {
        return SharedPrefs.getLong(RuntimeEnvironment.application, "SETTING_PRE", key, 0L);
    }

    private static void setInt(String key, int value) {
        SharedPrefs.setInt(RuntimeEnvironment.application, "SETTING_PRE", key, value);
    }

    private static void setLong(String key, long value) {
        SharedPrefs.setLong(RuntimeEnvironment.application, "SETTING_PRE", key, value);
    }
}
