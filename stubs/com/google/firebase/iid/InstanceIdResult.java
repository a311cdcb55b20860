// Stand-in for Firebase Instance ID's token result (Firebase can't be had here).
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String mToken;

    InstanceIdResult(String token) {
        mToken = token;
    }

    /**
     * This install's token.
     */
    public String getToken() {
        return mToken;
    }
}
