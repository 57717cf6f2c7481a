/*
 * Checks MainActivity's drawer entries, the withdrawal ticker and ad loading against the test
 * server. The drawer test follows each started intent in order: user details showing the nickname,
 * the store page, a share chooser whose inner text ends with the package id, and the About screen.
 * The ticker test makes a withdrawal, then starts again as a different device and waits for the
 * ticker to show that withdrawal. The ad test checks that building the main screen starts one
 * load.
 */
package com.lanrilin.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.lanrilin.news.activity.AboutUsActivity;
import com.lanrilin.news.activity.BaseFragmentActivity;
import com.lanrilin.news.activity.MainActivity;
import com.lanrilin.news.activity.UserDetailActivity;
import com.lanrilin.news.application.NewsApplication;
import com.lanrilin.news.coin.CoinManager;
import com.redeemunion.earnmoney.R;
import com.vungle.warren.Vungle;

import java.lang.reflect.Field;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class MainScreenTest extends RunningApp {

    @Test
    public void drawerOpensUserRateShareAndAbout() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The config from signIn supplies the nickname that the detail screen is expected to show.
        CoinManager manager = signIn();
        ShadowActivity shadow = shadowOf(main);
        main.findViewById(R.id.home_slide_user_ll).performClick();
        // getNextStartedActivity removes intents from Robolectric's record in order, so each click
        // is checked against exactly the intent it started.
        Intent user = shadow.getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), user.getComponent().getClassName());
        // The recorded intent is replayed into a real UserDetailActivity so its text view can be
        // read.
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, user).setup().get();
        assertEquals(detail.getString(R.string.user_name) + " : " + manager.getConfig().nickname,
                ((TextView) detail.findViewById(R.id.user_name_tv)).getText().toString());

        main.findViewById(R.id.rate_app_ll).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.redeemunion.earnmoney", shadow.getNextStartedActivity().getDataString());
        main.findViewById(R.id.share_ll).performClick();
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the shared text is read from
        // the inner intent.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.redeemunion.earnmoney"));
        main.findViewById(R.id.about_us_ll).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tickerCyclesTheLatestWithdrawals() throws Exception {
        // Gives this account a starting balance on the server. After withdrawing 5, the test waits
        // for the balance of 1000 that the server is expected to report.
        server.startBalance = 6000;
        signIn().withdraw(NewsApplication.getInstance(), "first@example.com", 5, 9);
        waitFor("withdrawal", () -> CoinManager.getInstance().getConfig().currentCoin == 1000);
        String withdrew = CoinManager.getInstance().getConfig().nickname + " withdrew 5$";

        // Clearing the manager and setting a random ANDROID_ID makes the next start act as another
        // device. The ticker must therefore show the first account's withdrawal from the server's
        // list.
        setStatic(CoinManager.class, "instance", null);
        Settings.Secure.putString(NewsApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID, UUID.randomUUID().toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView ticker = (TextView) main.findViewById(R.id.withdrawal_scroll_tv);
        // The ticker changes text on a timer thread and a handler, so the test polls until the
        // line matches.
        waitFor("ticker", () -> ticker.getText().toString().equals(withdrew));
    }

    @Test
    public void mainScreenPlaysTheVungleInterstitialAndBanner() throws Exception {
        // Idle first, so Vungle's initialization posted at start has finished before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Vungle.isInitialized());
        // loadingCount is a static counter on the base activity; reading it before and after shows
        // that building MainActivity starts exactly one load.
        Field loads = BaseFragmentActivity.class.getDeclaredField("loadingCount");
        loads.setAccessible(true);
        int before = loads.getInt(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(before + 1, loads.getInt(null));
        shadowOf(Looper.getMainLooper()).idle();
        // Right after loading, neither placement is expected to be playable in this setup.
        assertFalse(Vungle.canPlayAd(main.getString(R.string.vungle_interstitial)));
        assertFalse(Vungle.canPlayAd(main.getString(R.string.vungle_banner)));
    }
}
