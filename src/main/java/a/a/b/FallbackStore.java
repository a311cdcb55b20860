package a.a.b;

import android.content.Context;

/**
 * Default ad settings kept for placements that remote config does not name.
 */
public class FallbackStore {
    private static final String PREFS = "ads_fallback";

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
