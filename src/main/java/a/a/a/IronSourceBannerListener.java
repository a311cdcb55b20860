package a.a.a;

import android.app.Activity;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import java.util.ArrayList;

/**
 * An IronSource banner in a layout of the screen: reports a load, or tries the next unit.
 */
class IronSourceBannerListener implements BannerListener {
    private final Activity mActivity;
    private final String mGameId;
    private final NTBNListener mListener;
    private final ViewGroup mGroup;
    private final int mIndex;
    private final ArrayList<AdUnit> mAdUnits;

    IronSourceBannerListener(Activity activity, String gameId, NTBNListener listener, ViewGroup group, int index, ArrayList<AdUnit> adUnits) {
        mActivity = activity;
        mGameId = gameId;
        mListener = listener;
        mGroup = group;
        mIndex = index;
        mAdUnits = adUnits;
    }

    @Override
    public void onBannerAdLoaded() {
        if (mListener != null) {
            mListener.onFinish(true, mAdUnits.get(mIndex).getType());
        }
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        if (mIndex + 1 < mAdUnits.size()) {
            AdCenter.loadBannerAd(mAdUnits, mIndex + 1, mActivity, mGroup, mGameId, mListener);
        } else if (mListener != null) {
            mListener.onFinish(false, error.getErrorMessage());
        }
    }
}
