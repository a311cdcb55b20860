// Stand-in for the Facebook Audience Network SDK (not served; ads are a service): a load error.
package com.facebook.ads;

public class AdError {
    /**
     * No error code here; the SDK's NO_FILL carries code 1001.
     */
    public static final AdError NO_FILL = new AdError("No fill");

    private final String mErrorMessage;

    private AdError(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
