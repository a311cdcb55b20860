package a.a.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A banner in the activity's window at the top or bottom (in the layouts that
 * AdCenter.loadBannerLayout builds), as its task and its network's listener see it: puts it in,
 * reports a load, or takes it out and tries the next unit, and reports the failure when it was
 * the last.
 */
class WindowBanner {
    private final LinearLayout.LayoutParams mBannerParams;
    private final Activity mActivity;
    private final LinearLayout.LayoutParams mRootParams;
    private final String mGameId;
    private final int mIndex;
    private final ArrayList<AdUnit> mAdUnits;
    private final int mPosition;
    private final BannerGListener mListener;
    private LinearLayout mRoot;

    WindowBanner(LinearLayout.LayoutParams bannerParams, Activity activity, LinearLayout.LayoutParams rootParams,
                 String gameId, int index, ArrayList<AdUnit> adUnits, int position, BannerGListener listener) {
        mBannerParams = bannerParams;
        mActivity = activity;
        mRootParams = rootParams;
        mGameId = gameId;
        mIndex = index;
        mAdUnits = adUnits;
        mPosition = position;
        mListener = listener;
    }

    void attach(View banner) {
        mRoot = AdCenter.bannerRoot;
        AdCenter.bannerColumn.addView(banner);
        mRoot.addView(AdCenter.bannerColumn, mBannerParams);
        mActivity.addContentView(mRoot, mRootParams);
    }

    void loaded() {
        if (mListener != null) {
            mListener.onFinish(true, mAdUnits.get(mIndex).getType());
        }
    }

    void failed(String message) {
        ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        if (mIndex + 1 < mAdUnits.size()) {
            AdCenter.loadBannerLayout(mAdUnits, mIndex + 1, mActivity, mGameId, mPosition, mListener);
        } else if (mListener != null) {
            mListener.onFinish(false, message);
        }
    }
}
