package a.a.a;

import android.content.Context;

import com.flurry.android.FlurryConfig;
import com.flurry.android.FlurryConfigListener;

/**
 * Activates a fetched remote config, keeps the ad config value (Base64 text, as it came) in the
 * ad preferences and marks AdCenter loaded.
 */
class FlurryConfigListener2 implements FlurryConfigListener {
    private final FlurryConfig mConfig;
    private final Context mContext;

    FlurryConfigListener2(FlurryConfig config, Context context) {
        mConfig = config;
        mContext = context;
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
        PromoHelper.getPrefStore(mContext, Keys.get(Keys.prefs), Context.MODE_PRIVATE).edit()
                .putString(Keys.get(Keys.config), mConfig.getString(Keys.get(Keys.config), ""))
                .apply();
        AdCenter.setLoaded(true);
        mConfig.unregisterListener(this);
    }
}
