// Stand-in for the AppLovin SDK ad (com.applovin.sdk): a made-up ad of a given size.
package com.applovin.sdk;

public class AppLovinAd {
    private final AppLovinAdSize size;

    public AppLovinAd(AppLovinAdSize size) {
        this.size = size;
    }
}
