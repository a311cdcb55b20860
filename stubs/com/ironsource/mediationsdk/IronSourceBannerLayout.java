// Stand-in for the IronSource mediation SDK (not served; ads are a service): the banner view.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    private BannerListener mListener;

    IronSourceBannerLayout(Activity activity) {
        super(activity);
    }

    public void setBannerListener(BannerListener listener) {
        mListener = listener;
    }

    public BannerListener getBannerListener() {
        return mListener;
    }
}
