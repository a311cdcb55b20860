// Stand-in for the Facebook Audience Network SDK (not served; ads are a service): the listener of a native ad.
package com.facebook.ads;

/**
 * Lacks the SDK's onMediaDownloaded.
 */
public interface NativeAdListener extends AdListener {
}
