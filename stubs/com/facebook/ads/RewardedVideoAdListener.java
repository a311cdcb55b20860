// Stand-in for the Facebook Audience Network SDK (not served; ads are a service): the listener of a rewarded video.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    /**
     * Lacks the SDK's onRewardedVideoCompleted, so no reward is reported.
     */
    void onRewardedVideoClosed();
}
