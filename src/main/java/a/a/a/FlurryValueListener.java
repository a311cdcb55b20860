package a.a.a;

import com.flurry.android.FlurryConfig;
import com.flurry.android.FlurryConfigListener;

/**
 * Hands one remote-config value back to AdCenter (as text; the default when the config lacks it).
 */
class FlurryValueListener implements FlurryConfigListener {
    private final FlurryConfig mConfig;
    private final int mDefaultValue;
    private final String mKey;

    FlurryValueListener(FlurryConfig config, int defaultValue, String key) {
        mConfig = config;
        mDefaultValue = defaultValue;
        mKey = key;
    }

    @Override
    public void onFetchSuccess() {
        mConfig.activateConfig();
    }

    @Override
    public void onFetchNoChange() {
    }

    @Override
    public void onFetchError(boolean isRetrying) {
        if (!isRetrying) {
            mConfig.unregisterListener(this);
        }
    }

    @Override
    public void onActivateComplete(boolean isCache) {
        AdCenter.setFlurryValue(mConfig.getString(mKey, String.valueOf(mDefaultValue)));
        mConfig.unregisterListener(this);
    }
}
