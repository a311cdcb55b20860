// Stand-in for the Facebook Audience Network SDK (not served; ads are a service): settings. There is no server to mark test devices on.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
