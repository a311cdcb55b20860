package a.a.a;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;

/**
 * A Facebook native ad: reports a load, or tries the next unit.
 */
class FbNativeListener implements NativeAdListener {
    private final Activity mActivity;
    private final String mKey;
    private final int mIndex;
    private final ArrayList<AdUnit> mAdUnits;
    private final NTBNListener mListener;
    private final ViewGroup mGroup;

    // The ad itself arrives again in the callbacks.
    FbNativeListener(Activity activity, String key, int index, ArrayList<AdUnit> adUnits, NTBNListener listener,
                     ViewGroup group, NativeAd nativeAd) {
        mActivity = activity;
        mKey = key;
        mIndex = index;
        mAdUnits = adUnits;
        mListener = listener;
        mGroup = group;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (mListener != null) {
            mListener.onFinish(true, mAdUnits.get(mIndex).getType());
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (mIndex + 1 < mAdUnits.size()) {
            AdCenter.loadNativeAdAt(mAdUnits, mIndex + 1, mActivity, mGroup, mKey, mListener);
        } else if (mListener != null) {
            mListener.onFinish(false, error.getErrorMessage());
        }
    }
}
