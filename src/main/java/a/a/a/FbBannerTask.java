package a.a.a;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

import java.util.ArrayList;

/**
 * Puts a Facebook banner into the activity's window at the top or bottom; when it fails, takes it
 * out and tries the next unit.
 */
class FbBannerTask implements Runnable, AdListener {
    private final AdView mAdView;
    private final LinearLayout.LayoutParams mBannerParams;
    private final Activity mActivity;
    private final LinearLayout.LayoutParams mRootParams;
    private final String mGameId;
    private final int mIndex;
    private final ArrayList<AdUnit> mAdUnits;
    private final int mPosition;
    private final BannerGListener mListener;
    private LinearLayout mRoot;

    FbBannerTask(AdView adView, LinearLayout.LayoutParams bannerParams, Activity activity, LinearLayout.LayoutParams rootParams,
                 String gameId, int index, ArrayList<AdUnit> adUnits, int position, BannerGListener listener) {
        mAdView = adView;
        mBannerParams = bannerParams;
        mActivity = activity;
        mRootParams = rootParams;
        mGameId = gameId;
        mIndex = index;
        mAdUnits = adUnits;
        mPosition = position;
        mListener = listener;
    }

    @Override
    public void run() {
        mRoot = AdCenter.bannerRoot;
        AdCenter.bannerColumn.addView(mAdView);
        mRoot.addView(AdCenter.bannerColumn, mBannerParams);
        mActivity.addContentView(mRoot, mRootParams);
        mAdView.setAdListener(this);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (mListener != null) {
            mListener.onFinish(true, mAdUnits.get(mIndex).getType());
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        if (mIndex + 1 < mAdUnits.size()) {
            AdCenter.loadBannerLayout(mAdUnits, mIndex + 1, mActivity, mGameId, mPosition, mListener);
        } else if (mListener != null) {
            mListener.onFinish(false, error.getErrorMessage());
        }
    }
}
