package a.a.a;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import java.util.ArrayList;

/**
 * Puts AdCenter's IronSource banner into the activity's window at the top or bottom; when it
 * fails, takes it out and tries the next unit.
 */
class IronSourceBannerTask implements Runnable, BannerListener {
    private final LinearLayout.LayoutParams mBannerParams;
    private final Activity mActivity;
    private final LinearLayout.LayoutParams mRootParams;
    private final BannerGListener mListener;
    private final String mGameId;
    private final int mIndex;
    private final ArrayList<AdUnit> mAdUnits;
    private final int mPosition;
    private LinearLayout mRoot;

    IronSourceBannerTask(LinearLayout.LayoutParams bannerParams, Activity activity, LinearLayout.LayoutParams rootParams,
                         BannerGListener listener, String gameId, int index, ArrayList<AdUnit> adUnits, int position) {
        mBannerParams = bannerParams;
        mActivity = activity;
        mRootParams = rootParams;
        mListener = listener;
        mGameId = gameId;
        mIndex = index;
        mAdUnits = adUnits;
        mPosition = position;
    }

    @Override
    public void run() {
        mRoot = AdCenter.bannerRoot;
        AdCenter.bannerColumn.addView(AdCenter.ironSourceBanner);
        mRoot.addView(AdCenter.bannerColumn, mBannerParams);
        mActivity.addContentView(mRoot, mRootParams);
        AdCenter.ironSourceBanner.setBannerListener(this);
    }

    @Override
    public void onBannerAdLoaded() {
        if (mListener != null) {
            mListener.onFinish(true, mAdUnits.get(mIndex).getType());
        }
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        if (mIndex + 1 < mAdUnits.size()) {
            AdCenter.loadBannerLayout(mAdUnits, mIndex + 1, mActivity, mGameId, mPosition, mListener);
        } else if (mListener != null) {
            mListener.onFinish(false, error.getErrorMessage());
        }
    }
}
