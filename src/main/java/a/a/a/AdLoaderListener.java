package a.a.a;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;

/**
 * A Google native ad request: reports a load, or tries the next unit.
 */
class AdLoaderListener extends AdListener {
    private final UnitChain mChain;

    AdLoaderListener(Activity activity, String gameId, int index, ArrayList<AdUnit> adUnits, NTBNListener listener, ViewGroup group) {
        mChain = new UnitChain(true, activity, gameId, index, adUnits, listener, group);
    }

    @Override
    public void onAdLoaded() {
        mChain.loaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        mChain.failed("Google native error " + errorCode);
    }
}
