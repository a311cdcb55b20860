// Stand-in for the Facebook Audience Network SDK (not served; ads are a service): an interstitial. A load reports no fill, so there is never one to show.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener mListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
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
