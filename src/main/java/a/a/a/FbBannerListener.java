package a.a.a;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import java.util.ArrayList;

/**
 * A Facebook banner in a layout of the screen: reports a load, or tries the next unit.
 */
class FbBannerListener implements AdListener {
    private final Activity mActivity;
    private final String mGameId;
    private final int mIndex;
    private final ArrayList<AdUnit> mAdUnits;
    private final NTBNListener mListener;
    private final ViewGroup mGroup;

    FbBannerListener(Activity activity, String gameId, int index, ArrayList<AdUnit> adUnits, NTBNListener listener, ViewGroup group) {
        mActivity = activity;
        mGameId = gameId;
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
            AdCenter.loadBannerAd(mAdUnits, mIndex + 1, mActivity, mGroup, mGameId, mListener);
        } else if (mListener != null) {
            mListener.onFinish(false, error.getErrorMessage());
        }
    }
}
