// Stand-in for Google Mobile Ads, play-services-ads (not served; ads are a service): video options (nothing plays here).
package com.google.android.gms.ads;

public class VideoOptions {
    private VideoOptions() {
    }

    public static class Builder {
        /**
         * The flag is ignored here.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
