package a.a.a;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * One unit of an ad slot in a layout of the screen, as its network's listener sees it: reports a
 * load, or tries the next unit of the slot, and reports the failure when it was the last.
 */
class UnitChain {
    private final boolean mNative;
    private final Activity mActivity;
    private final String mGameId;
    private final int mIndex;
    private final ArrayList<AdUnit> mAdUnits;
    private final NTBNListener mListener;
    private final ViewGroup mGroup;

    UnitChain(boolean isNative, Activity activity, String gameId, int index, ArrayList<AdUnit> adUnits, NTBNListener listener, ViewGroup group) {
        mNative = isNative;
        mActivity = activity;
        mGameId = gameId;
        mIndex = index;
        mAdUnits = adUnits;
        mListener = listener;
        mGroup = group;
    }

    void loaded() {
        if (mListener != null) {
            mListener.onFinish(true, mAdUnits.get(mIndex).getType());
        }
    }

    void failed(String message) {
        if (mIndex + 1 < mAdUnits.size()) {
            if (mNative) {
                AdCenter.loadNativeAdAt(mAdUnits, mIndex + 1, mActivity, mGroup, mGameId, mListener);
            } else {
                AdCenter.loadBannerAd(mAdUnits, mIndex + 1, mActivity, mGroup, mGameId, mListener);
            }
        } else if (mListener != null) {
            mListener.onFinish(false, message);
        }
    }
}
