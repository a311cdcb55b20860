package a.a.a;

import android.content.Context;

/**
 * Ad analytics events. No analytics service is wired in, so events go to the ad log.
 */
class FB {
    static boolean enable = false;
    static boolean flowFlag = false;

    static void logAdEvent(Context context, String event, String format, String network, String key) {
        Utils.debugLog(event + " " + format + " " + network + " " + key, false);
    }

    static void logEvent(Context context, String event) {
        Utils.debugLog(event, false);
    }
}
