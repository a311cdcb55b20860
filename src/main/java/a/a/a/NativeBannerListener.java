package a.a.a;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

/**
 * A Facebook native banner: once loaded it is bound into the view named by the key.
 */
class NativeBannerListener implements NativeAdListener {
    private final NTBNListener mListener;
    private final Activity mActivity;
    private final NativeBannerAd mNativeBannerAd;
    private final String mKey;

    NativeBannerListener(NTBNListener listener, Activity activity, NativeBannerAd nativeBannerAd, String key) {
        mListener = listener;
        mActivity = activity;
        mNativeBannerAd = nativeBannerAd;
        mKey = key;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        AdCenter.bindNativeBannerAd(mNativeBannerAd, mActivity, mKey);
        if (mListener != null) {
            mListener.onFinish(true, mKey);
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (mListener != null) {
            mListener.onFinish(false, error.getErrorMessage());
        }
    }
}
