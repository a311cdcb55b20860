package a.a.a;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import java.util.ArrayList;

/**
 * A Facebook banner in a layout of the screen: reports a load, or tries the next unit.
 */
class FbBannerListener implements AdListener {
    private final UnitChain mChain;

    FbBannerListener(Activity activity, String gameId, int index, ArrayList<AdUnit> adUnits, NTBNListener listener, ViewGroup group) {
        mChain = new UnitChain(false, activity, gameId, index, adUnits, listener, group);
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
