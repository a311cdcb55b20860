// Stand-in for Google Mobile Ads, play-services-ads (not served; ads are a service): the callback of a rewarded ad's show.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
