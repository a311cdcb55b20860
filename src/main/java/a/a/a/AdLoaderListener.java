package a.a.a;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;

/**
 * A Google native ad request: reports a load, or tries the next unit.
 */
class AdLoaderListener extends AdListener {
    private final Activity mActivity;
    private final String mGameId;
    private final int mIndex;
    private final ArrayList<AdUnit> mAdUnits;
    private final NTBNListener mListener;
    private final ViewGroup mGroup;

    AdLoaderListener(Activity activity, String gameId, int index, ArrayList<AdUnit> adUnits, NTBNListener listener, ViewGroup group) {
        mActivity = activity;
        mGameId = gameId;
        mIndex = index;
        mAdUnits = adUnits;
        mListener = listener;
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
            AdCenter.loadNativeAdAt(mAdUnits, mIndex + 1, mActivity, mGroup, mGameId, mListener);
        } else if (mListener != null) {
            mListener.onFinish(false, "Google native error " + errorCode);
        }
    }
}
