// Stand-in for the Facebook Audience Network SDK (not served; ads are a service): a rewarded video. A load reports no fill, so there is never one to show.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    private RewardedVideoAdListener mListener;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                mListener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean show() {
        return false;
    }
}
