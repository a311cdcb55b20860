// Stand-in for the IronSource mediation SDK (not served; ads are a service): the SDK's entry point. A banner load reports no fill.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class IronSource {
    public enum AD_UNIT {
        BANNER
    }

    /**
     * Does nothing here; the real call starts the SDK for the given units.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (banner.getBannerListener() != null) {
                banner.getBannerListener().onBannerAdLoadFailed(
                        new IronSourceError(IronSourceError.ERROR_BN_LOAD_NO_FILL, "No fill"));
            }
        });
    }

    /** Takes the banner out of its layout; it reports nothing more. */
    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner == null) {
            return;
        }
        if (banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner.setBannerListener(null);
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
