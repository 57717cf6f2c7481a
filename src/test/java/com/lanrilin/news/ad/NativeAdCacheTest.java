/*
 * Checks NativeAdCache.nextAd on the shared instance, setting ads and index by hand first. With no
 * ads it gives null. With three ads and index 0 it returns the second, third, first, then second
 * again, so each call returns the ad after the current one and wraps at the end.
 */
package com.lanrilin.news.ad;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.applovin.nativeAds.AppLovinNativeAd;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdCacheTest {

    @Test
    public void nextAdSkipsTheFirstThenCyclesAndGivesNullWithoutAds() {
        NativeAdCache cache = NativeAdCache.getInstance();
        cache.ads = null;
        assertNull(cache.nextAd());
        List<AppLovinNativeAd> ads = Arrays.asList(new AppLovinNativeAd(1), new AppLovinNativeAd(2), new AppLovinNativeAd(3));
        cache.ads = ads;
        cache.index = 0;
        assertSame(ads.get(1), cache.nextAd());
        assertSame(ads.get(2), cache.nextAd());
        assertSame(ads.get(0), cache.nextAd());
        assertSame(ads.get(1), cache.nextAd());
    }
}
