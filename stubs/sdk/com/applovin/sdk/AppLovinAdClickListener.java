// Stand-in for the AppLovin SDK click listener (com.applovin.sdk).
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
