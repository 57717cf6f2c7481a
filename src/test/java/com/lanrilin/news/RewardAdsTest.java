/*
 * Drives the reward-ad screens through Robolectric against the server that RunningApp starts. It
 * checks which rows the ad list shows, which reward rows are ready, what a tap on each row pays or
 * opens, and how the reward counter and ten-minute waits kept in SharedPrefs steer the single
 * reward screen. Small helpers open the list, read row titles and backgrounds, read the stored
 * counter, and mark packages as installed through the shadow PackageManager. Each test starts on
 * RunningApp's fresh device, and most sign in first so coin totals can be read from the
 * CoinManager config.
 */
package com.lanrilin.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrilin.news.activity.AdWallActivity;
import com.lanrilin.news.activity.AdWallApplovinActivity;
import com.lanrilin.news.activity.AdWallListActivity;
import com.lanrilin.news.activity.MainActivity;
import com.lanrilin.news.application.NewsApplication;
import com.lanrilin.news.bean.AppAdBean;
import com.lanrilin.news.coin.CoinManager;
import com.lanrilin.news.feed.AdListFragment;
import com.lanrilin.news.receiver.AppPackageChangedReceiver;
import com.lanrilin.news.util.SharedPrefs;
import com.redeemunion.earnmoney.R;
import com.umeng.analytics.MobclickAgent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The reward-ad list, the single reward screen, and the rules they rest on. */
public class RewardAdsTest extends RunningApp {

    /**
     * Runs the activity through its full start-up lifecycle, so its fragment and views exist when
     * this returns.
     */
    private static AdWallListActivity openAdList() {
        return Robolectric.buildActivity(AdWallListActivity.class).setup().get();
    }

    private static ListView listOf(AdWallListActivity screen) {
        return (ListView) screen.findViewById(R.id.app_listview);
    }

    /**
     * getChildAt counts laid-out child views, so the row must currently be on screen, not merely
     * present in the adapter.
     */
    private static String title(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.ad_title_tv)).getText().toString();
    }

    /**
     * Walks the whole adapter, laid out or not, and keeps the titles of AppAdBean items only; an
     * empty adapter gives an empty list.
     */
    private static List<String> offers(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof AppAdBean) {
                titles.add(((AppAdBean) list.getAdapter().getItem(i)).title);
            }
        }
        return titles;
    }

    /**
     * Only the package name is filled in, which is enough for code that asks the PackageManager
     * whether the app is installed.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(NewsApplication.getInstance().getPackageManager()).installPackage(info);
    }

    /**
     * Reads the stored reward counter, or -1 if nothing has been stored yet.
     */
    private static int rewardCounter() {
        return SharedPrefs.getInt(NewsApplication.getInstance(), "SETTING_PRE", SharedPrefs.PrefKeys.admobApplovinIndex.key, -1);
    }

    /**
     * Returns the drawable resource the row background was inflated from; the tests use it to tell
     * a ready row (blue_selector) from a used one (grey_bg).
     */
    private static int rowDrawnFrom(ListView list, int row) {
        return shadowOf(list.getChildAt(row).getBackground()).getCreatedFromResId();
    }

    /**
     * Same check as rowDrawnFrom, made on the reward screen's play button.
     */
    private static int drawnFrom(AdWallActivity screen) {
        Drawable background = screen.findViewById(R.id.admob_tv).getBackground();
        return shadowOf(background).getCreatedFromResId();
    }

    @Test
    public void adListPaysForARewardAdAndDropsInstalledOffers() throws Exception {
        CoinManager manager = signIn();
        // Installed before the list opens, so the offer for this package has to be filtered out on
        // the very first load.
        install("com.brightleaf.wordgarden");
        AdWallListActivity screen = openAdList();
        ListView list = listOf(screen);
        // Waits for at least five laid-out rows including the last offer, then idles one more
        // simulated second so the reward rows can finish loading before their backgrounds are
        // checked.
        waitFor("offers", () -> list.getChildCount() >= 5 && offers(list).contains("Weekly Recipe Box"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Without the install the list holds six rows, as rebuiltAdListShowsEachRowOnce expects;
        // the installed package's offer is the one missing here.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Vungle RewardVideo", title(list, 0));
        assertEquals("Admob RewardVideo", title(list, 1));
        assertEquals("Applovin RewardVideo", title(list, 2));
        assertEquals("Step Counter Plus", title(list, 3));
        assertEquals("Weekly Recipe Box", title(list, 4));
        assertFalse(offers(list).contains("Word Garden"));

        // Rows 0 to 2 are the reward rows, and blue_selector means each has an ad ready.
        for (int row = 0; row < 3; row++) {
            assertEquals("loaded", R.drawable.blue_selector, rowDrawnFrom(list, row));
        }

        // Tapping the first reward row plays its ad; after the 20 coins arrive, only that row
        // turns grey and the next one stays ready.
        list.getChildAt(0).performClick();
        waitFor("coins for the Vungle ad", () -> manager.getConfig().currentCoin == 20);
        assertEquals("played", R.drawable.grey_bg, rowDrawnFrom(list, 0));
        assertEquals(R.drawable.blue_selector, rowDrawnFrom(list, 1));

        // Offer rows open their link by starting an activity instead of paying coins.
        list.getChildAt(3).performClick();
        assertEquals("https://example.com/offers/step-counter", shadowOf(screen).getNextStartedActivity().getDataString());

        install("com.tidewater.stepcounter");
        // The package-added broadcast is delivered by hand after the install, and idling runs the
        // list refresh posted to the main looper.
        new AppPackageChangedReceiver().onReceive(screen, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.tidewater.stepcounter")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offers(list).contains("Step Counter Plus"));
        // The following offer moves up into the freed row.
        assertEquals("Weekly Recipe Box", title(list, 3));
    }

    @Test
    public void offersEntryOpensThePreloadOnlyListWhereARewardTapPlaysNothing() throws Exception {
        CoinManager manager = signIn();
        // The main screen's offers entry must start AdWallApplovinActivity, which is then built
        // from that very intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.offers_entry_tv).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(AdWallApplovinActivity.class.getName(), opened.getComponent().getClassName());
        AdWallApplovinActivity screen = Robolectric.buildActivity(AdWallApplovinActivity.class, opened).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.app_listview);
        // Six rows: three reward rows and three offers, since nothing is installed on this fresh
        // device.
        waitFor("offers", () -> list.getAdapter().getCount() == 6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int row = 0; row < 3; row++) {
            assertEquals("loaded", R.drawable.blue_selector, rowDrawnFrom(list, row));
        }
        // On this screen a reward tap neither closes the screen nor pays; the balance is still 0
        // one simulated second later.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(screen.isFinishing());
        assertEquals(0, manager.getConfig().currentCoin);
        // Row 3 is the first offer, and tapping it opens its link.
        list.getChildAt(3).performClick();
        assertEquals("https://example.com/offers/word-garden", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void rebuiltAdListShowsEachRowOnce() throws Exception {
        AdWallListActivity screen = openAdList();
        waitFor("offers", () -> listOf(screen).getAdapter().getCount() == 6);
        AdListFragment fragment = (AdListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.base_container);
        // Detaching and attaching tears down and recreates the fragment's view while keeping the
        // fragment itself, so rows must not be appended a second time.
        screen.getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
        screen.getSupportFragmentManager().executePendingTransactions(); // its view is built anew
        // Waits for the list to show again rather than for a count, so a doubled list still fails
        // the check below.
        waitFor("offers again", () -> listOf(screen).getVisibility() == View.VISIBLE);
        assertEquals(6, listOf(screen).getAdapter().getCount());
    }

    @Test
    public void rewardScreenPlaysItsAdAndClosesItsBanner() throws Exception {
        CoinManager manager = signIn();
        // Opening the screen stores the reward counter; from a fresh device it reads 1 afterwards,
        // and the tap then pays without logging any analytics event.
        AdWallActivity screen = Robolectric.buildActivity(AdWallActivity.class).setup().get();
        View banner = screen.findViewById(R.id.admob_banner_rl);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(R.drawable.blue_selector, drawnFrom(screen));
        assertEquals(1, rewardCounter());

        // Clears earlier recorded events so the check below sees only what this tap logs.
        MobclickAgent.events.clear();
        screen.findViewById(R.id.admob_reward_ll).performClick();
        waitFor("coins for the Vungle ad", () -> manager.getConfig().currentCoin == 20);
        assertEquals("[]", MobclickAgent.events.toString());

        // The close icon hides only the banner container.
        screen.findViewById(R.id.ad_close_iv).performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void adListParseAnswersAnEmptyListForBadAnswers() {
        AdWallListActivity screen = openAdList();
        AdListFragment fragment = (AdListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.base_container);
        // One offer with an empty package name; parse keeps it when the code is 200 and a list is
        // present.
        String offer = "[{\"title\":\"Web offer\",\"link\":\"https://example.com/o\",\"pkg\":\"\"}]";
        assertEquals(1, ((List<?>) fragment.parse("{\"code\":200,\"list\":" + offer + "}")).size());
        // Any other code, a missing list, or a body that is not JSON each give an empty list
        // instead of an exception.
        assertEquals(0, ((List<?>) fragment.parse("{\"code\":401,\"list\":" + offer + "}")).size());
        assertEquals(0, ((List<?>) fragment.parse("{\"code\":200}")).size());
        assertEquals(0, ((List<?>) fragment.parse("<html>busy</html>")).size());
    }

    @Test
    public void adListWithoutNetworkKeepsTheRewardRowsShown() {
        ConnectivityManager connectivity = (ConnectivityManager) NewsApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the screen opens.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AdWallListActivity screen = openAdList();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, listOf(screen).getVisibility());
        // Only the three reward rows remain, and neither the no-network layout nor the loading
        // layout covers the list.
        assertEquals(3, listOf(screen).getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.no_net_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.search_loading_layout).getVisibility());
    }

    @Test
    public void playRewardWaitsTenMinutesPerNetworkAndNeedsAReadyAd() {
        Context app = NewsApplication.getInstance();
        String lastClick = SharedPrefs.PrefKeys.applovinLastClick.key;
        // A last click five minutes ago is inside the ten-minute wait, so a tap on the third row
        // only shows the wait toast.
        SharedPrefs.setLong(app, "SETTING_PRE", lastClick, System.currentTimeMillis() - 5 * 60 * 1000);
        ListView list = listOf(openAdList());
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(2).performClick();
        assertEquals(app.getString(R.string.ad_last_time_tip), ShadowToast.getTextOfLatestToast());

        // The wait is over now, but the screen preloaded no AppLovin ad while it lasted.
        SharedPrefs.setLong(app, "SETTING_PRE", lastClick, 0L);
        // With the wait cleared, the tap reaches the ad itself, which was never loaded, so the
        // not-ready toast shows and the last-click time stays 0 rather than being stamped.
        list.getChildAt(2).performClick();
        assertEquals(app.getString(R.string.ad_not_ready), ShadowToast.getTextOfLatestToast());
        assertEquals(0L, SharedPrefs.getLong(app, "SETTING_PRE", lastClick, -1L));
    }

    @Test
    public void rewardScreenPicksAdMobOnAnOddCounterAndLoadsAtMostEveryTenMinutes() throws Exception {
        CoinManager manager = signIn();
        // Counter 3 before opening; the screen stores 4 and takes the path that logs
        // reward_ad_click on tap.
        SharedPrefs.setInt(NewsApplication.getInstance(), "SETTING_PRE", SharedPrefs.PrefKeys.admobApplovinIndex.key, 3);
        AdWallActivity screen = Robolectric.buildActivity(AdWallActivity.class).setup().get();
        assertEquals(R.drawable.blue_selector, drawnFrom(screen));
        assertEquals(4, rewardCounter());
        MobclickAgent.events.clear();
        screen.findViewById(R.id.admob_reward_ll).performClick();
        assertEquals("[reward_ad_click]", MobclickAgent.events.toString());
        // One simulated second lets the ad play and report its reward before the test waits for
        // the coins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("coins for the AdMob ad", () -> manager.getConfig().currentCoin == 20);

        // A second screen opened within ten minutes of the first load shows the button grey, and
        // the counter stays at 4.
        AdWallActivity again = Robolectric.buildActivity(AdWallActivity.class).setup().get();
        assertEquals(R.drawable.grey_bg, drawnFrom(again));
        assertEquals(4, rewardCounter());
    }
}
