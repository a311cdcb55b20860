package a.a.a;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Puts a Google banner into the activity's window at the top or bottom and loads it; when it
 * fails, takes it out and tries the next unit.
 */
class GoogleBannerTask implements Runnable {
    private final Activity mActivity;
    private final LinearLayout.LayoutParams mRootParams;
    private final AdView mAdView;
    private final LinearLayout.LayoutParams mBannerParams;
    private final String mGameId;
    private final int mIndex;
    private final ArrayList<AdUnit> mAdUnits;
    private final int mPosition;
    private final BannerGListener mListener;

    GoogleBannerTask(Activity activity, LinearLayout.LayoutParams rootParams, AdView adView, LinearLayout.LayoutParams bannerParams,
                     String gameId, int index, ArrayList<AdUnit> adUnits, int position, BannerGListener listener) {
        mActivity = activity;
        mRootParams = rootParams;
        mAdView = adView;
        mBannerParams = bannerParams;
        mGameId = gameId;
        mIndex = index;
        mAdUnits = adUnits;
        mPosition = position;
        mListener = listener;
    }

    @Override
    public void run() {
        final LinearLayout root = AdCenter.bannerRoot;
        AdCenter.bannerColumn.addView(mAdView);
        root.addView(AdCenter.bannerColumn, mBannerParams);
        mActivity.addContentView(root, mRootParams);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mListener != null) {
                    mListener.onFinish(true, mAdUnits.get(mIndex).getType());
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                ((ViewGroup) root.getParent()).removeView(root);
                if (mIndex + 1 < mAdUnits.size()) {
                    AdCenter.loadBannerLayout(mAdUnits, mIndex + 1, mActivity, mGameId, mPosition, mListener);
                } else if (mListener != null) {
                    mListener.onFinish(false, "Google banner error " + errorCode);
                }
            }
        });
        mAdView.loadAd(new AdRequest.Builder().build());
    }
}
