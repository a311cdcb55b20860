package a.a.a;

import android.app.Activity;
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
    private final AdView mAdView;
    private final WindowBanner mBanner;

    GoogleBannerTask(Activity activity, LinearLayout.LayoutParams rootParams, AdView adView, LinearLayout.LayoutParams bannerParams,
                     String gameId, int index, ArrayList<AdUnit> adUnits, int position, BannerGListener listener) {
        mAdView = adView;
        mBanner = new WindowBanner(bannerParams, activity, rootParams, gameId, index, adUnits, position, listener);
    }

    @Override
    public void run() {
        mBanner.attach(mAdView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mBanner.loaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mBanner.failed("Google banner error " + errorCode);
            }
        });
        mAdView.loadAd(new AdRequest.Builder().build());
    }
}
