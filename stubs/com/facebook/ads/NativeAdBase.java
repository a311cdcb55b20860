// Stand-in for the Facebook Audience Network SDK (not served; ads are a service): what native ads share. A load reports no fill.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Lacks the SDK's isAdLoaded and destroy.
 */
public abstract class NativeAdBase implements Ad {
    private NativeAdListener mListener;

    public void setAdListener(NativeAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                mListener.onError(this, AdError.NO_FILL);
            }
        });
    }
}
