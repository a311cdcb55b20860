package a.a.a;

import android.app.Activity;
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
    private final WindowBanner mBanner;

    FbBannerTask(AdView adView, LinearLayout.LayoutParams bannerParams, Activity activity, LinearLayout.LayoutParams rootParams,
                 String gameId, int index, ArrayList<AdUnit> adUnits, int position, BannerGListener listener) {
        mAdView = adView;
        mBanner = new WindowBanner(bannerParams, activity, rootParams, gameId, index, adUnits, position, listener);
    }

    @Override
    public void run() {
        mBanner.attach(mAdView);
        mAdView.setAdListener(this);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        mBanner.loaded();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        mBanner.failed(error.getErrorMessage());
    }
}
