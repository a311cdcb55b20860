// Stand-in for Google Mobile Ads, play-services-ads (not served; ads are a service): a rewarded ad. A load reports no fill, so there is never one to show.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onRewardedAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    /**
     * Empty here, so the callback is never called.
     */
    public void show(Activity activity, RewardedAdCallback callback) {
    }
}
