// Stand-in for the Flurry SDK's analytics agent (the SDK and its servers can't be had).
// Sessions and crash reports have nowhere to go, so the agent only logs events to logcat
// when the builder enabled logging.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static boolean sLogEnabled;
    private static int sLogLevel = Log.WARN;

    private FlurryAgent() {
    }

    public static void logEvent(String eventId) {
        if (sLogEnabled) {
            // Logs locally at the level from withLogLevel, WARN by default; the SDK sends the
            // event to its servers instead.
            Log.println(sLogLevel, TAG, "logEvent " + eventId);
        }
    }

    public static class Builder {
        private boolean mLogEnabled;
        private int mLogLevel = Log.WARN;

        public Builder withLogEnabled(boolean logEnabled) {
            mLogEnabled = logEnabled;
            return this;
        }

        /**
         * Accepted for the caller's sake; the stand-in has no crash reports to send.
         */
        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        /**
         * Accepted for the caller's sake; the stand-in keeps no sessions.
         */
        public Builder withContinueSessionMillis(long millis) {
            return this;
        }

        public Builder withLogLevel(int logLevel) {
            mLogLevel = logLevel;
            return this;
        }

        /**
         * Applies the log settings; the key has no server to go to.
         */
        public void build(Context context, String apiKey) {
            sLogEnabled = mLogEnabled;
            sLogLevel = mLogLevel;
        }
    }
}
