// Stand-in for the IronSource mediation SDK (not served; ads are a service): banner sizes.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {
    }
}
