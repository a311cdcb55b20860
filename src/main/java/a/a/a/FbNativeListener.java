package a.a.a;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;

/**
 * A Facebook native ad: reports a load, or tries the next unit.
 */
class FbNativeListener implements NativeAdListener {
    private final UnitChain mChain;

    // The ad itself arrives again in the callbacks.
    FbNativeListener(Activity activity, String key, int index, ArrayList<AdUnit> adUnits, NTBNListener listener,
                     ViewGroup group, NativeAd nativeAd) {
        mChain = new UnitChain(true, activity, key, index, adUnits, listener, group);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        mChain.loaded();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        mChain.failed(error.getErrorMessage());
    }
}
