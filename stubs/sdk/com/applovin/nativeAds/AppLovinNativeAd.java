// Stand-in for the AppLovin SDK native ad (com.applovin.nativeAds): made-up content numbered N, links on example.com.
package com.applovin.nativeAds;

public class AppLovinNativeAd {
    private final int number;

    public AppLovinNativeAd(int number) {
        this.number = number;
    }

    public String getTitle() {
        return "Sponsored ad " + number;
    }

    public String getDescriptionText() {
        return "Description of sponsored ad " + number;
    }

    public String getImageUrl() {
        return "https://example.com/ads/" + number + "/image.png";
    }

    public String getClickUrl() {
        return "https://example.com/ads/" + number;
    }
}
