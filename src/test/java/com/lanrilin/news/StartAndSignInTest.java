/*
 * Checks the app's start-up path: the splash's one-second hand-off to MainActivity, a relaunch
 * that finishes at once, the sign-in that stores token and user and fills the drawer name, and the
 * update dialog shown when the server demands a newer version. Each test runs on RunningApp's
 * fresh device. Time is moved with the main looper's idleFor, and network results are awaited with
 * waitFor.
 */
package com.lanrilin.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrilin.news.activity.AboutUsActivity;
import com.lanrilin.news.activity.MainActivity;
import com.lanrilin.news.activity.SplashActivity;
import com.lanrilin.news.application.NewsApplication;
import com.lanrilin.news.coin.CoinManager;
import com.lanrilin.news.util.SharedPrefs;
import com.redeemunion.earnmoney.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StartAndSignInTest extends RunningApp {

    @Test
    public void splashOpensMainAfterOneSecond() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first view inside the content frame is the splash layout, and its first child must
        // show the app name.
        ViewGroup shown = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(splash.getString(R.string.app_name), ((TextView) shown.getChildAt(0)).getText().toString());
        // 900 ms is still short of the one-second delay, so nothing has happened; 200 ms more
        // passes it, and by then the splash must have started MainActivity and finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void relaunchIntoRunningTaskJustFinishes() {
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT marks a launch into a running task; the splash must
        // finish during setup and still not start MainActivity two seconds later.
        Intent relaunch = new Intent(NewsApplication.getInstance(), SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, relaunch).setup().get();
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void loginStoresTheUserAndTellsTheDrawer() throws Exception {
        // MainActivity is built before signing in, so the drawer name has to be filled in when the
        // login result arrives later.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CoinManager manager = signIn();
        String nickname = manager.getConfig().nickname;
        assertTrue(nickname.startsWith("reader"));
        assertEquals(nickname, ((TextView) main.findViewById(R.id.user_name_tv)).getText().toString());
        // Token and device user are stored in the SETTING_PRE preferences that the other tests
        // also read.
        assertEquals(manager.getConfig().token, SharedPrefs.getString(main, "SETTING_PRE", SharedPrefs.PrefKeys.userToken.key, ""));
        assertTrue(SharedPrefs.getString(main, "SETTING_PRE", SharedPrefs.PrefKeys.deviceUser.key, "").contains(nickname));
    }

    @Test
    public void oldVersionGetsTheUpdateDialog() throws Exception {
        // A minimum version of 2 must make this build show the update dialog once CoinManager
        // starts the login.
        server.minVersionCode = 2;
        AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        CoinManager.getInstance();
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The positive button opens the app's store page with ACTION_VIEW.
        dialog.findViewById(R.id.positiveButton).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.redeemunion.earnmoney"));
        // The negative button only closes the dialog; the login stays unfinished, so the config
        // remains null.
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(null, CoinManager.getInstance().getConfig());
    }
}
