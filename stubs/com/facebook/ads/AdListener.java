// Stand-in for the Facebook Audience Network SDK (not served; ads are a service): the listener of an ad's load.
package com.facebook.ads;

/**
 * Lacks the SDK's onAdClicked and onLoggingImpression.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
