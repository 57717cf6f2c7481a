// Stand-in for the Google Mobile Ads SDK reward (com.google.android.gms.ads.reward): what a completed view earned.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
