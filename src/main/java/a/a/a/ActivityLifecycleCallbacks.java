package a.a.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells AdCenter's RequestListener which screen was created and which started.
 */
class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    // The ad preferences are handed over; no screen event writes to them.
    ActivityLifecycleCallbacks(AppPrefs prefs) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        RequestListener listener = AdCenter.getRequestListener();
        if (listener != null) {
            listener.onScreenCreated(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        RequestListener listener = AdCenter.getRequestListener();
        if (listener != null) {
            listener.onScreenStart(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
