/*
 * Tests the news feed and the reading reward end to end against the test server under Robolectric.
 * Feed pages are found through the fragment tags that FragmentPagerAdapter gives them. The
 * HttpClient singleton is swapped for a subclass that either rewrites /newsFeed/list answers or
 * counts /coin/coinLog requests. Every test that swaps it clears the static in finally, so later
 * tests get a normal client. The network is cut through ShadowConnectivityManager to check which
 * state panel a page shows. Reading time is driven by cancelling the detail screen's real Timer
 * and running its TimerTask by hand, one call per second.
 */
package com.lanrilin.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.lanrilin.news.activity.MainActivity;
import com.lanrilin.news.activity.NewsDetailActivity;
import com.lanrilin.news.ad.NativeAdCache;
import com.lanrilin.news.application.NewsApplication;
import com.lanrilin.news.bean.NewsBean;
import com.lanrilin.news.coin.CoinManager;
import com.lanrilin.news.feed.NewsFeedFragment;
import com.lanrilin.news.net.request.HttpClient;
import com.lanrilin.news.net.response.ResponseHandler;
import com.redeemunion.earnmoney.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.UnaryOperator;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import rewardserver.RewardServer;

public class NewsFeedAndReadingTest extends RunningApp {

    private static NewsFeedFragment firstPage(MainActivity main) {
        return page(main, 0);
    }

    private static NewsFeedFragment page(MainActivity main, int position) {
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>,
        // so this finds a page only after the pager has created it and returns null before that.
        return (NewsFeedFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    private static ListView listOf(NewsFeedFragment page) {
        return (ListView) page.getView().findViewById(R.id.app_listview);
    }

    private static MainActivity launchMainWithFirstPage() throws Exception {
        setStatic(NativeAdCache.class, "instance", null); // a new process loads its native ads anew
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits both for the fragment to exist and for its list to fill, since the feed arrives
        // through a background request.
        waitFor("first page", () -> firstPage(main) != null && listOf(firstPage(main)).getCount() > 0);
        return main;
    }

    @Test
    public void feedListsServerArticlesWithAnAdAndLoadsPageTwoAtTheEnd() throws Exception {
        MainActivity main = launchMainWithFirstPage();
        // The strip's first child is the LinearLayout that holds the tabs, so its children are the
        // tab TextViews.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals("top-headlines", ((TextView) tabs.getChildAt(0)).getText().toString());
        ListView list = listOf(firstPage(main));
        // Eleven rows with a native ad at index 2 show that the ad is placed among the articles,
        // not appended.
        assertEquals(11, list.getCount());
        assertEquals("City Council Approves New Riverside Park", ((NewsBean) list.getItemAtPosition(0)).title);
        assertTrue(list.getItemAtPosition(2) instanceof AppLovinNativeAd);
        // Selecting the last row brings it into view, which the list's end-of-list check needs
        // before it asks for page 2.
        list.setSelection(list.getCount() - 1);
        // Advancing 100 ms runs the next frame, and the layout in that frame raises the scroll
        // callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the next frame lays the list out
        // Page 2 adds four rows, reaching 15, and the last of them is an article.
        waitFor("page 2", () -> list.getCount() == 15);
        assertTrue(list.getItemAtPosition(14) instanceof NewsBean);
    }

    @Test
    public void emptyAnswerShowsNoDataOrKeepsTheRowsOfARebuiltPage() throws Exception {
        // With every feed answer cut to no articles, the first page is expected to show its
        // no-data panel.
        cutFeedAnswersTo(0);
        try {
            MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor("no-data panel", () -> firstPage(empty) != null
                    && firstPage(empty).getView().findViewById(R.id.no_data_view).getVisibility() == View.VISIBLE);
        } finally {
            // Clearing the static makes the next getInstance build a normal client, so the later
            // steps see the server's full answers.
            setStatic(HttpClient.class, "instance", null);
        }
        MainActivity main = launchMainWithFirstPage();
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        pager.setCurrentItem(1, false); // business: one page of three articles, then an empty one
        // Four rows: the three business articles plus one more row on top of them.
        waitFor("business rows", () -> page(main, 1) != null && listOf(page(main, 1)).getCount() == 4);
        // Moving three pages away lets the pager destroy page 1's view while the adapter keeps its
        // fragment, since only neighboring pages stay built.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(1, false); // its view is built anew and asks for the next, empty page
        waitFor("rows shown again", () -> listOf(page(main, 1)).getVisibility() == View.VISIBLE);
        // The empty next page must not clear the rows already shown.
        assertEquals(4, listOf(page(main, 1)).getCount());
    }

    @Test
    public void oneArticlePageIsListedWithoutTheAd() throws Exception {
        // With answers cut to one article, the test expects no ad row, so a single article is too
        // few to place the ad.
        cutFeedAnswersTo(1);
        try {
            MainActivity main = launchMainWithFirstPage();
            shadowOf(Looper.getMainLooper()).idle(); // the native ads arrive
            assertTrue(listOf(firstPage(main)).getItemAtPosition(0) instanceof NewsBean);
            assertEquals(1, listOf(firstPage(main)).getCount());
        } finally {
            setStatic(HttpClient.class, "instance", null);
        }
    }

    @Test
    public void unreachedServerShowsOutNetworkPanelAndRetryLoads() throws Exception {
        // A closed server's URL makes every feed request fail to connect while the device network
        // stays up.
        RewardServer closed = RewardServer.start(0);
        closed.stop();
        System.setProperty("news.server", closed.url());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("out-network panel", () -> firstPage(main) != null
                && firstPage(main).getView().findViewById(R.id.out_net_view).getVisibility() == View.VISIBLE);
        // The network is up, so only the server-unreachable panel shows, not the no-network one.
        assertEquals(View.GONE, firstPage(main).getView().findViewById(R.id.no_net_view).getVisibility());
        // Pointing back at the live server before pressing retry lets the retry succeed.
        System.setProperty("news.server", server.url());
        firstPage(main).getView().findViewById(R.id.setting_or_retry).performClick();
        ListView list = listOf(firstPage(main));
        waitFor("list after retry", () -> list.getVisibility() == View.VISIBLE && list.getCount() > 0);
        // Once the list appears, the whole state panel hides.
        assertEquals(View.GONE, firstPage(main).getView().findViewById(R.id.no_net_layout).getVisibility());
    }

    @Test
    public void malformedAnswerShowsTheOutNetworkPanel() throws Exception {
        // A 200 answer without the news object is expected to count as a failure, just like an
        // unreached server.
        answerFeedWith(content -> "{\"code\":200}");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor("out-network panel", () -> firstPage(main) != null
                    && firstPage(main).getView().findViewById(R.id.out_net_view).getVisibility() == View.VISIBLE);
        } finally {
            setStatic(HttpClient.class, "instance", null);
        }
    }

    @Test
    public void tappedArticleIsReadForThirtySecondsAndPaysTenPoints() throws Exception {
        MainActivity main = launchMainWithFirstPage();
        ListView list = listOf(firstPage(main));
        NewsBean first = (NewsBean) list.getItemAtPosition(0);
        // Clicking app_root inside the first row opens the article, and the intent carries the
        // NewsBean as a parcelable extra.
        list.getChildAt(0).findViewById(R.id.app_root).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(first.url, ((NewsBean) opened.getParcelableExtra("intent_newsbean")).url);
        CoinManager manager = signIn();
        // The balance is read just before the detail screen is built, so the 10 points are
        // measured from that point.
        int before = manager.getConfig().currentCoin;
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, opened).setup().get();
        // Thirty manual ticks stand for thirty seconds of reading, when the test expects the first
        // reward.
        tick(stopTimer(detail), 30);
        waitFor("toast", () -> "get 10 pts".equals(ShadowToast.getTextOfLatestToast()));
        // The timer label shows the ticked seconds.
        assertEquals("30s", ((TextView) detail.findViewById(R.id.timer_tv)).getText().toString());
        assertEquals(before + 10, manager.getConfig().currentCoin);
    }

    @Test
    public void readingPaysOnlyResumedTimeAndStopsAfter150Seconds() throws Exception {
        CoinManager manager = signIn();
        AtomicInteger coinLogs = new AtomicInteger();
        // The counting client still calls super, so requests reach the server; only /coin/coinLog
        // calls are counted.
        setStatic(HttpClient.class, "instance", new HttpClient() {
            @Override
            public void request(Context c, String host, String path, boolean post, List<? extends NameValuePair> params,
                    HttpCallback callback, ResponseHandler.ResponseParser parser) {
                coinLogs.addAndGet(path.equals("/coin/coinLog") ? 1 : 0);
                super.request(c, host, path, post, params, callback, parser);
            }
        });
        try {
            // A NewsBean built from a JSON object holding only a url is enough to open the screen.
            NewsBean article = new NewsBean(new JSONObject("{\"url\":\"https://example.com/a\"}"));
            ActivityController<NewsDetailActivity> screen = Robolectric.buildActivity(NewsDetailActivity.class,
                    new Intent().putExtra("intent_newsbean", article)).setup();
            TimerTask task = stopTimer(screen.get());
            // Ticks that run while the screen is paused must not count toward reading time.
            screen.pause();
            read(task, 40, manager, coinLogs);
            assertEquals("paused time counts nothing", 0, coinLogs.get());
            screen.resume();
            read(task, 140, manager, coinLogs);
            // 140 resumed seconds pass the reward points at 30, 60, 90 and 120 s, giving four
            // events.
            assertEquals("events at 30..120 s of resumed reading", 4, coinLogs.get());
            read(task, 100, manager, coinLogs);
            // 100 more seconds reach 240 s, but only the 150 s point pays, so reading pays at most
            // five times: 5 × 10 = 50 points.
            assertEquals("one more at 150 s, none after", 5, coinLogs.get());
            assertEquals(50, manager.getConfig().currentCoin);
        } finally {
            setStatic(HttpClient.class, "instance", null);
        }
    }

    @Test
    public void statePanelsFollowTheFailureAndKeepAShownList() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) NewsApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        // With no active network, the app sees itself offline before it sends any request.
        network.setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = firstPage(main).getView();
        // Offline shows the no-network panel, not the server-unreachable one.
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_net_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.out_net_view).getVisibility());
        network.setActiveNetworkInfo(connected);
        // The refresh button reloads the feed once the network is back.
        page.findViewById(R.id.setting_or_refresh).performClick();
        ListView list = listOf(firstPage(main));
        waitFor("list after refresh", () -> list.getVisibility() == View.VISIBLE && list.getCount() > 0);
        network.setActiveNetworkInfo(null);
        // A refresh that fails for lack of network while rows are shown keeps the list and hides
        // the panel.
        firstPage(main).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.no_net_layout).getVisibility());
    }

    @Test
    public void httpClientReportsNoNetworkAndUnansweredRequests() throws Exception {
        Context app = NewsApplication.getInstance();
        AtomicInteger failure = new AtomicInteger();
        HttpClient.HttpCallback callback = new HttpClient.HttpCallback() {
            public void onSuccess(Object result) { failure.set(-1); }
            public void onFailure(int type) { failure.set(type); }
        };
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        network.setActiveNetworkInfo(null);
        // With no network, the request is expected to fail at once with type 65537, reported on
        // the main looper that idle then runs.
        HttpClient.getInstance(app).request(app, "http://feed-api.example", "/newsFeed/list", true,
                new ArrayList<NameValuePair>(), callback, content -> content);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(65537, failure.get());
        network.setActiveNetworkInfo(connected);
        HttpClient.getInstance(app).request(app, "http://feed-api.example", "/no/such/path", true,
                new ArrayList<NameValuePair>(), callback, content -> content);
        // Polls for any change from 65537, since this answer comes back on a background thread; an
        // unknown path is expected to give 65538.
        waitFor("404 answer", () -> failure.get() != 65537);
        assertEquals(65538, failure.get());
    }

    /** Hands the app each /newsFeed/list answer with at most the given number of articles. */
    private static void cutFeedAnswersTo(int articles) throws Exception {
        // Only the articles array is trimmed; removing at index articles repeatedly drops
        // everything past the first entries, so 10 articles with a cap of 1 lose nine.
        answerFeedWith(content -> {
            try {
                JSONObject answer = new JSONObject(content);
                JSONArray list = answer.getJSONObject("news").getJSONArray("articles");
                while (list.length() > articles) {
                    list.remove(articles);
                }
                return answer.toString();
            } catch (JSONException e) {
                // Wraps the checked JSONException, which ResponseParser.parse is not declared to
                // throw.
                throw new IllegalStateException(e);
            }
        });
    }

    /** Hands the app each /newsFeed/list answer as the given function rewrites it. */
    private static void answerFeedWith(UnaryOperator<String> rewrite) throws Exception {
        setStatic(HttpClient.class, "instance", new HttpClient() {
            @Override
            public void request(Context c, String host, String path, boolean post, List<? extends NameValuePair> params,
                    HttpCallback callback, ResponseHandler.ResponseParser parser) {
                // Other paths keep their own parser. The feed parser receives the rewritten body,
                // so the app's parsing code runs unchanged.
                super.request(c, host, path, post, params, callback, !path.equals("/newsFeed/list") ? parser
                        : content -> parser.parse(rewrite.apply(content)));
            }
        });
    }

    /** Cancels the screen's real timer and hands back its NewsDetailTimerTask. */
    private static TimerTask stopTimer(NewsDetailActivity detail) throws Exception {
        Field timer = NewsDetailActivity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        ((Timer) timer.get(detail)).cancel();
        Field task = NewsDetailActivity.class.getDeclaredField("timerTask");
        task.setAccessible(true);
        // The task stays usable after the cancel, because the test calls run() directly instead of
        // scheduling it.
        return (TimerTask) task.get(detail);
    }

    private static void tick(TimerTask task, int seconds) {
        for (int i = 0; i < seconds; i++) {
            // Each direct run stands for one second of reading.
            task.run();
        }
    }

    /** Ticks one second at a time; each coin event sent is waited for until the server's balance shows it. */
    private static void read(TimerTask task, int seconds, CoinManager manager, AtomicInteger coinLogs) throws Exception {
        for (int i = 0; i < seconds; i++) {
            int sent = coinLogs.get();
            task.run();
            // The test waits only when a coin request has gone out, so every event is answered
            // before the next second. The balance must then equal 10 points per event sent.
            if (coinLogs.get() > sent) {
                waitFor("coin event answered", () -> manager.getConfig().currentCoin == 10 * coinLogs.get());
            }
        }
    }
}
