package a.a.a;

import android.content.SharedPreferences;

/**
 * The SharedPreferences file the ad module reads and writes.
 */
class AppPrefs {
    private final SharedPreferences mPrefs;

    AppPrefs(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    String getString(String key, String defaultValue) {
        return mPrefs.getString(key, defaultValue);
    }

    int getInt(String key, int defaultValue) {
        return mPrefs.getInt(key, defaultValue);
    }

    SharedPreferences.Editor edit() {
        return mPrefs.edit();
    }
}
