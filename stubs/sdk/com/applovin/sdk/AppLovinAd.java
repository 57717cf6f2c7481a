// Stand-in for the AppLovin SDK ad (com.applovin.sdk): a made-up ad.
package com.applovin.sdk;

public class AppLovinAd {
}
