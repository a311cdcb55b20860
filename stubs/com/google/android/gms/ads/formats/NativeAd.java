// Stand-in for Google Mobile Ads, play-services-ads (not served; ads are a service): native ad parts (the image type).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
