package a.a.a;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

class Utils {
    private static final String TAG = "AdCenter";
    static boolean log = false;
    static boolean debug = false;

    /** Logs when logging is on; a debug message only in debug mode. */
    static void debugLog(String message, boolean debugOnly) {
        if (debugOnly ? debug : log) {
            Log.d(TAG, message);
        }
    }

    /** Remote-config values are Base64 text of JSON; this gives the text back. */
    static String decode(String data) {
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /** A preference key made from a name (its Base64 form, so any name fits). */
    static String storageKey(String name) {
        return Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
