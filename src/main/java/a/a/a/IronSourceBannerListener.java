package a.a.a;

import android.app.Activity;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import java.util.ArrayList;

/**
 * An IronSource banner in a layout of the screen: reports a load, or tries the next unit.
 */
class IronSourceBannerListener implements BannerListener {
    private final UnitChain mChain;

    IronSourceBannerListener(Activity activity, String gameId, NTBNListener listener, ViewGroup group, int index, ArrayList<AdUnit> adUnits) {
        mChain = new UnitChain(false, activity, gameId, index, adUnits, listener, group);
    }

    @Override
    public void onBannerAdLoaded() {
        mChain.loaded();
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        mChain.failed(error.getErrorMessage());
    }
}
