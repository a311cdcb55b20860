// Stand-in for Google Mobile Ads, play-services-ads (not served; ads are a service): the video of a native ad. No ad loads, so there is no video.
package com.google.android.gms.ads;

public class VideoController {
    private VideoLifecycleCallbacks mCallbacks;

    /**
     * Always false here, whatever the ad.
     */
    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
    }
}
