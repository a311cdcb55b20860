package a.a.a;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;

/**
 * A Google banner in a layout of the screen: reports a load, or tries the next unit.
 */
class GoogleBannerListener extends AdListener {
    private final UnitChain mChain;

    GoogleBannerListener(Activity activity, String gameId, NTBNListener listener, int index, ArrayList<AdUnit> adUnits, ViewGroup group) {
        mChain = new UnitChain(false, activity, gameId, index, adUnits, listener, group);
    }

    @Override
    public void onAdLoaded() {
        mChain.loaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        mChain.failed("Google banner error " + errorCode);
    }
}
