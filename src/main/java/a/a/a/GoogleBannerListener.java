package a.a.a;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;

/**
 * A Google banner in a layout of the screen: reports a load, or tries the next unit.
 */
class GoogleBannerListener extends AdListener {
    private final Activity mActivity;
    private final String mGameId;
    private final NTBNListener mListener;
    private final int mIndex;
    private final ArrayList<AdUnit> mAdUnits;
    private final ViewGroup mGroup;

    GoogleBannerListener(Activity activity, String gameId, NTBNListener listener, int index, ArrayList<AdUnit> adUnits, ViewGroup group) {
        mActivity = activity;
        mGameId = gameId;
        mListener = listener;
        mIndex = index;
        mAdUnits = adUnits;
        mGroup = group;
    }

    @Override
    public void onAdLoaded() {
        if (mListener != null) {
            mListener.onFinish(true, mAdUnits.get(mIndex).getType());
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (mIndex + 1 < mAdUnits.size()) {
            AdCenter.loadBannerAd(mAdUnits, mIndex + 1, mActivity, mGroup, mGameId, mListener);
        } else if (mListener != null) {
            mListener.onFinish(false, "Google banner error " + errorCode);
        }
    }
}
