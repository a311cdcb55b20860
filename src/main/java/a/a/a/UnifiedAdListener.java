package a.a.a;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Keeps a loaded Google native ad in AdCenter.nativeAd. It is not drawn: the layout and view
 * names AdCenter.populateUnifiedNativeAdView would fill are hidden strings.
 */
class UnifiedAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    UnifiedAdListener(Activity activity, ViewGroup group, String gameId) {
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        AdCenter.nativeAd = ad;
    }
}
