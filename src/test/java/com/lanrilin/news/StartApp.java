/*
 * Everything happens in one test method. After the splash hands over, a polling loop looks up the
 * first ViewPager page by its fragment tag and reads that page's list. Printing and drawing run
 * once the list has rows and the drawer nickname is filled, or once the loop gives up. Because the
 * wait is bounded, output is produced even if the server never answers, and a null list is simply
 * skipped when printing.
 */
package com.lanrilin.news;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.lanrilin.news.activity.MainActivity;
import com.lanrilin.news.activity.SplashActivity;
import com.lanrilin.news.bean.NewsBean;
import com.redeemunion.earnmoney.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of the start command (start.sh): Robolectric stands in for the phone. It launches
 * SplashActivity, lets its second pass, opens the MainActivity it started, waits for the first news
 * page from the server named by news.server, prints the main screen and draws it to
 * target/main-screen.png. Not part of the test run (surefire runs *Test classes only).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        ListView list = null;
        TextView nickname = (TextView) main.findViewById(R.id.user_name_tv);
        // Up to 10000 rounds of about 1 ms each; the loop stops once the first page's list has
        // rows and the nickname is set, and it may end with list still null.
        for (int i = 0; i < 10000 && (list == null || list.getCount() == 0 || nickname.getText().length() == 0); i++) {
            Thread.sleep(1); // a phone's main looper runs all the time
            shadowOf(Looper.getMainLooper()).idle();
            // FragmentPagerAdapter tags its pages "android:switcher:" + pager id + ":" + position,
            // so position 0 is the first tab's fragment.
            Fragment first = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
            list = first == null ? null : (ListView) first.getView().findViewById(R.id.app_listview);
        }
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            tabs.append(i == 0 ? "" : " | ").append(pager.getAdapter().getPageTitle(i));
        }
        System.out.println("Tabs: " + tabs);
        System.out.println("Drawer nickname: " + nickname.getText());
        for (int i = 0; list != null && i < list.getCount() && i < 5; i++) {
            Object item = list.getItemAtPosition(i);
            // Each list item is printed either as a NewsBean article or, through the cast, as an
            // AppLovin native ad.
            System.out.println("Article " + (i + 1) + ": " + (item instanceof NewsBean ? ((NewsBean) item).title : "(ad) " + ((AppLovinNativeAd) item).getTitle()));
        }
        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; under NATIVE graphics mode, drawing
        // into it produces real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        FileOutputStream out = new FileOutputStream(png);
        // The quality argument 100 has no effect for PNG, which is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen drawn to " + png.getPath());
    }
}
