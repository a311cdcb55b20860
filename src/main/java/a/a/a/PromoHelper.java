package a.a.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;

class PromoHelper {
    static AppPrefs getPrefStore(Context context, String name, int mode) {
        return new AppPrefs(context.getSharedPreferences(name, mode));
    }

    static AppPrefs getDefaultPrefs(Context context) {
        return new AppPrefs(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /** Test placements are allowed in a debuggable build. */
    static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
