/*
 * Base class for the app tests. Before each test it starts one RewardServer for the whole JVM if
 * none is running, points the app at it, and resets the server's settings. It also clears the
 * CoinManager singleton and gives the device a new random ANDROID_ID. waitFor and signIn let tests
 * poll the main looper while requests complete on other threads.
 */
package com.lanrilin.news;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.lanrilin.news.application.NewsApplication;
import com.lanrilin.news.coin.CoinManager;

import java.lang.reflect.Field;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rewardserver.RewardServer;

/**
 * The app as its users run it: Robolectric for the phone, the stub server of stubs/server for the
 * backend (news.server points the HTTP client at it). Every test is a new device, so a new user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningApp {
    /**
     * Shared by every test in the JVM; started once on a free port (0) and reused afterwards.
     */
    protected static RewardServer server;

    @Before
    public void startApp() throws Exception {
        if (server == null) {
            server = RewardServer.start(0);
        }
        System.setProperty("news.server", server.url());
        // Per-test defaults: minVersionCode 0 keeps the update dialog away and every account
        // starts with zero coins; tests change these before signing in.
        server.minVersionCode = 0;
        server.force = 0;
        server.startBalance = 0;
        // The process-wide singletons outlive a Robolectric test; a new test is a new process.
        setStatic(CoinManager.class, "instance", null);
        // A new random device id on every test is what makes each sign-in a new user.
        Settings.Secure.putString(NewsApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID, UUID.randomUUID().toString());
    }

    /** Runs the main looper until the condition holds; background requests go on meanwhile. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds of 20 ms, about ten seconds of real time, before failing; each round
        // first drains the main looper so posted callbacks run.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Signs this device in (the first CoinManager.getInstance()) and waits for the config. */
    protected static CoinManager signIn() throws Exception {
        final CoinManager manager = CoinManager.getInstance();
        waitFor("login", () -> manager.getConfig() != null);
        return manager;
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // Reflection reaches private static fields; startApp passes null to drop a singleton.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
