// Stand-in for the Facebook Audience Network SDK (not served; ads are a service): an ad.
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad declares getPlacementId and destroy.
 */
public interface Ad {
}
