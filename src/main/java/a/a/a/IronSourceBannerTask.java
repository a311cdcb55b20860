package a.a.a;

import android.app.Activity;
import android.widget.LinearLayout;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import java.util.ArrayList;

/**
 * Puts AdCenter's IronSource banner into the activity's window at the top or bottom; when it
 * fails, takes it out and tries the next unit.
 */
class IronSourceBannerTask implements Runnable, BannerListener {
    private final WindowBanner mBanner;

    IronSourceBannerTask(LinearLayout.LayoutParams bannerParams, Activity activity, LinearLayout.LayoutParams rootParams,
                         BannerGListener listener, String gameId, int index, ArrayList<AdUnit> adUnits, int position) {
        mBanner = new WindowBanner(bannerParams, activity, rootParams, gameId, index, adUnits, position, listener);
    }

    @Override
    public void run() {
        mBanner.attach(AdCenter.ironSourceBanner);
        AdCenter.ironSourceBanner.setBannerListener(this);
    }

    @Override
    public void onBannerAdLoaded() {
        mBanner.loaded();
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        mBanner.failed(error.getErrorMessage());
    }
}
