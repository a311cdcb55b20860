// Stand-in for Google Mobile Ads, play-services-ads (not served; ads are a service): the callback of a rewarded ad's load.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
