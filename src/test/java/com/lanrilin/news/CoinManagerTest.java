/*
 * Tests several pieces against the test reward server. It covers how CoinManager restores a stored
 * login and feeds its config listeners, how it handles coin events, and how the JSON helper in
 * AppUtils treats duplicate and null pairs. It also checks that CrashHandler writes an uncaught
 * exception to the crash log before killing the process. A SecurityManager blocks System.exit
 * during the crash test, and the finally block always removes it.
 */
package com.lanrilin.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.lanrilin.news.application.NewsApplication;
import com.lanrilin.news.bean.UserBean;
import com.lanrilin.news.coin.CoinManager;
import com.lanrilin.news.coin.CrashHandler;
import com.lanrilin.news.util.AppUtils;
import com.lanrilin.news.util.SharedPrefs;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import rewardserver.RewardServer;

public class CoinManagerTest extends RunningApp {

    private static void storeLogin(String json) {
        // Writes a saved login answer under the preference key that the manager is expected to
        // read when it is created.
        SharedPrefs.setString(NewsApplication.getInstance(), "SETTING_PRE", SharedPrefs.PrefKeys.deviceUser.key, json);
    }

    @Test
    public void storedLoginIsRestoredBeforeTheServerAnswers() throws Exception {
        // Starting and stopping a server on port 0 gives the URL of a free port that nothing
        // listens on, so every request fails and only the stored login can fill the config.
        RewardServer closed = RewardServer.start(0);
        closed.stop();
        System.setProperty("news.server", closed.url());
        storeLogin("{\"code\":200,\"user\":{\"nickname\":\"kept\",\"current_coin_num\":7},\"withdrawal_user_list\":[]}");
        assertEquals("kept", CoinManager.getInstance().getConfig().nickname);

        // Clearing the singleton makes the next getInstance read the stored login again.
        setStatic(CoinManager.class, "instance", null);
        // A stored answer whose code is not 200 is expected to be ignored, leaving the config
        // null.
        storeLogin("{\"code\":105,\"user\":{\"nickname\":\"old\"}}");
        assertNull(CoinManager.getInstance().getConfig());
    }

    @Test
    public void listenersGetTheConfigOnceEachAndOnEveryAnswer() throws Exception {
        CoinManager manager = signIn();
        List<UserBean> seen = new ArrayList<UserBean>();
        // The method reference is held in one variable, so the same instance is added twice and
        // removed once.
        CoinManager.ConfigListener listener = seen::add;
        manager.addListener(listener);
        manager.addListener(listener);
        manager.addListener(null);
        // Adding is expected to hand over the current config at once, while the duplicate and null
        // adds change nothing, so exactly one config has been seen.
        assertEquals(1, seen.size());
        manager.logCoinEvent(NewsApplication.getInstance(), 5);
        // The answer to the event arrives on a background request, so the test polls until the
        // listener has seen a second config.
        waitFor("coin event", () -> seen.size() == 2);
        assertEquals(10, manager.getConfig().currentCoin);
        manager.removeListener(listener);
        manager.logCoinEvent(NewsApplication.getInstance(), 99);
        // An event of 99 is expected to be refused, so the balance stays 10; since the listener
        // was removed, no third config is seen either.
        waitFor("refused event", () -> manager.getConfig().currentCoin == 10 && seen.size() == 2);
    }

    @Test
    public void toJsonKeepsTheLastValueAndLeavesNullsOut() {
        // An empty list gives the empty string, not "{}".
        assertEquals("", AppUtils.toJson(new ArrayList<BasicNameValuePair>()));
        // The later value of "a" wins, and "b" with its null value is left out.
        assertEquals("{\"a\":\"2\"}", AppUtils.toJson(Arrays.asList(new BasicNameValuePair("a", "1"),
                new BasicNameValuePair("a", "2"), new BasicNameValuePair("b", null))));
    }

    @Test
    public void uncaughtExceptionIsWrittenToTheCrashLogBeforeTheProcessEnds() throws Exception {
        // Starting the app is expected to install CrashHandler as the process-wide default
        // handler.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // The handler it replaced stands for the platform's, which ends the process at once.
        Field previous = CrashHandler.class.getDeclaredField("defaultHandler");
        previous.setAccessible(true);
        // A no-op replaces the saved handler, so passing the crash down the chain cannot end the
        // test JVM.
        previous.set(CrashHandler.getInstance(), (Thread.UncaughtExceptionHandler) (t, e) -> { });
        String mark = "crash-" + UUID.randomUUID();
        Thread thread = new Thread(() -> { throw new IllegalStateException(mark); });
        System.setSecurityManager(new SecurityManager() { // keeps this test process from ending
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Any System.exit throws here instead; the exception rises in the crashing thread,
                // which then dies, and the JVM stays up.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            thread.start();
            thread.join();
        } finally {
            // Removed in finally, so later tests run without the exit block even if join is
            // interrupted.
            System.setSecurityManager(null);
        }
        // Robolectric's ShadowProcess records a killProcess of the own pid instead of ending the
        // process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Logs are looked for in a crashlog folder relative to the working directory; the random
        // mark proves that a file belongs to this crash.
        File[] logs = new File("crashlog").listFiles();
        boolean written = false;
        // listFiles returns null when the folder does not exist, which leaves written false.
        for (int i = 0; logs != null && i < logs.length; i++) {
            written |= new String(Files.readAllBytes(logs[i].toPath()), "UTF-8").contains(mark);
        }
        assertTrue(written);
    }
}
