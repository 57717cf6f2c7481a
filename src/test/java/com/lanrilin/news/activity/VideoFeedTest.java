/*
 * Robolectric tests open VideoListActivity and check the video list once it holds nine items,
 * including the Vungle ad row at position 3. They also check that rebuilding the fragment's view
 * asks for the next page, and how the feed fragment parses server answers. Watching is tested by
 * building VideoDetailActivity from the Intent the feed asked to start, then running its timerTask
 * by hand until elapsedSeconds reaches 30 and checking the signed-in CoinManager's coin total.
 * Going back must return the title as the result, or a null extra when the detail screen had no
 * video.
 */
package com.lanrilin.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.lanrilin.news.RunningApp;
import com.lanrilin.news.coin.CoinManager;
import com.lanrilin.news.feed.VideoFeedFragment;
import com.lanrilin.news.util.AppUtils;
import com.redeemunion.earnmoney.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The video feed and watching a video (in this package for the detail screen's timer). */
public class VideoFeedTest extends RunningApp {

    /**
     * Returns only when the adapter holds 9 items and more than 3 rows are laid out, so rows 0 to
     * 3 can be read with getChildAt.
     */
    private static ListView openVideoFeed() throws Exception {
        VideoListActivity screen = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.app_listview);
        waitFor("video feed", () -> list.getAdapter().getCount() == 9 && list.getChildCount() > 3);
        return list;
    }

    /**
     * row is a laid-out child index, not an adapter position. The two agree only while the list is
     * scrolled to the top.
     */
    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void feedShowsAlbumsAndVideosWithVungleRowAtThree() throws Exception {
        ListView list = openVideoFeed();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Quick Kitchen", text(list, 0, R.id.title_tv));
        assertEquals("Ten-Minute Tomato Soup", text(list, 1, R.id.video_tv));
        assertEquals("Quick Kitchen    12K views", text(list, 1, R.id.video_watch_tv));
        assertEquals("Crispy Oven Potatoes", text(list, 2, R.id.video_tv));
        // Adapter position 3 holds the item "VUNGLE", and the album "Trail Diaries" comes at 5.
        assertEquals("VUNGLE", list.getAdapter().getItem(3));
        assertEquals("Trail Diaries", list.getAdapter().getItem(5));
        View vungleRow = list.getChildAt(3);
        // The ad row stays hidden until the native ad arrives. Once shown, it is 200 dp tall.
        waitFor("vungle native ad", () -> vungleRow.getVisibility() == View.VISIBLE);
        assertEquals(AppUtils.dpToPx(200), vungleRow.getLayoutParams().height);
    }

    @Test
    public void watchingPaysEveryHalfMinuteAndBackReturnsTheTitle() throws Exception {
        CoinManager manager = signIn();
        ListView list = openVideoFeed();
        Activity feed = (Activity) list.getContext();
        list.getChildAt(1).findViewById(R.id.app_root).performClick();
        ShadowActivity.IntentForResult started = shadowOf(feed).getNextStartedActivityForResult();
        // The feed starts the detail screen for a result with request code 9, which the back tap
        // later answers.
        assertEquals(9, started.requestCode);
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, started.intent).setup().get();
        assertEquals("Ten-Minute Tomato Soup", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());

        detail.timer.cancel();
        // The screen's own timer is cancelled, so elapsed time advances only through these manual
        // runs. At 30 s the balance is expected to be 10 coins.
        while (detail.elapsedSeconds < 30) {
            detail.timerTask.run();
        }
        waitFor("coins for 30 s of watching", () -> manager.getConfig().currentCoin == 10);

        // Cleared so that back is not taken up by a Chartboost ad still marked as on screen from
        // an earlier show.
        setStatic(Chartboost.class, "adOnScreen", false);
        detail.findViewById(R.id.title_back_iv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("Ten-Minute Tomato Soup", shadowOf(detail).getResultIntent().getStringExtra("result"));
        assertTrue(detail.isFinishing());

        setStatic(Chartboost.class, "adOnScreen", false);
        // Built with no intent. Back still finishes with a result intent, but its "result" extra
        // is null.
        VideoDetailActivity noVideo = Robolectric.buildActivity(VideoDetailActivity.class).setup().get();
        noVideo.timer.cancel();
        noVideo.findViewById(R.id.title_back_iv).performClick();
        assertNull(shadowOf(noVideo).getResultIntent().getStringExtra("result"));
        assertTrue(noVideo.isFinishing());
    }

    @Test
    public void rebuiltFeedAsksForTheNextPageAndKeepsOneAdRow() throws Exception {
        ListView list = openVideoFeed();
        VideoListActivity screen = (VideoListActivity) list.getContext();
        // Detaching and attaching the fragment throws away its view and builds it anew, which is
        // when it asks for the next page.
        screen.getSupportFragmentManager().beginTransaction().detach(screen.videoFragment).attach(screen.videoFragment).commit();
        screen.getSupportFragmentManager().executePendingTransactions(); // its view is built anew
        ListView rebuilt = (ListView) screen.findViewById(R.id.app_listview);
        // The rebuilt list turns visible once page 2 has loaded. It again has 9 items with a
        // single VUNGLE row at 3.
        waitFor("page 2", () -> rebuilt.getVisibility() == View.VISIBLE);
        assertEquals(9, rebuilt.getAdapter().getCount());
        assertEquals("VUNGLE", rebuilt.getAdapter().getItem(3));
    }

    @Test
    public void albumWithoutVideosIsKeptAndABadAnswerIsAFailure() throws Exception {
        VideoFeedFragment feed = ((VideoListActivity) openVideoFeed().getContext()).videoFragment;
        // An album with no itemList, or an empty one, still yields its title in the parsed list.
        assertEquals(Arrays.asList("Empty", "Next"),
                feed.parse("{\"code\":200,\"videos\":[{\"title\":\"Empty\"},{\"title\":\"Next\",\"itemList\":[]}]}"));
        // A body that is not JSON parses to null, which the feed treats as a failed load.
        assertNull(feed.parse("<html>busy</html>"));
    }
}
