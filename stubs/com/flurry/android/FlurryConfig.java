// Stand-in for the Flurry SDK's remote config (the SDK and its servers can't be had).
// The values come from a local java.util.Properties file whose path is in the Java system
// property "flurry.config" (key=value; values as the app expects them, e.g. "ma" holds Base64
// text of JSON). Listeners hear the results on the main looper after the call returns.
package com.flurry.android;

import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FlurryConfig {
    /** The system property that names the local config file. */
    public static final String SOURCE_PROPERTY = "flurry.config";

    private static FlurryConfig sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<FlurryConfigListener> mListeners = new CopyOnWriteArrayList<>();
    private Properties mFetched;
    private Properties mActive = new Properties();

    private FlurryConfig() {
    }

    public static synchronized FlurryConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FlurryConfig();
        }
        return sInstance;
    }

    public void registerListener(FlurryConfigListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterListener(FlurryConfigListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Reads the file named by {@link #SOURCE_PROPERTY}; success reports onFetchSuccess, a missing
     * or unreadable source reports onFetchError(false).
     */
    public void fetchConfig() {
        final Properties fetched = readSource();
        if (fetched != null) {
            mFetched = fetched;
        }
        // Never reports onFetchNoChange, as the SDK can; any readable file counts as success. The
        // false is the SDK's isRetrying flag, and no retry follows here.
        mMainHandler.post(() -> {
            for (FlurryConfigListener listener : mListeners) {
                if (fetched != null) {
                    listener.onFetchSuccess();
                } else {
                    listener.onFetchError(false);
                }
            }
        });
    }

    /**
     * Makes the last fetched values the ones getString returns.
     */
    public void activateConfig() {
        if (mFetched != null) {
            mActive = mFetched;
        }
        mMainHandler.post(() -> {
            for (FlurryConfigListener listener : mListeners) {
                listener.onActivateComplete(false);
            }
        });
    }

    public String getString(String key, String defaultValue) {
        return mActive.getProperty(key, defaultValue);
    }

    private static Properties readSource() {
        String path = System.getProperty(SOURCE_PROPERTY);
        if (path == null) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            Properties values = new Properties();
            values.load(reader);
            return values;
        } catch (IOException e) {
            return null;
        }
    }
}
