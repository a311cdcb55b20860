// Stand-in for Firebase Instance ID's token result (Firebase can't be had here).
package com.google.firebase.iid;

public class a_2 {
    private final String mToken;

    a_2(String token) {
        mToken = token;
    }

    /**
     * This install's token.
     */
    public String a() {
        return mToken;
    }
}
