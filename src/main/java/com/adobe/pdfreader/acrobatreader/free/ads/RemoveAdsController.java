/*
 * Keeps one shared ads flag and a list of listeners to be told when ad status changes. The flag
 * and the notice are separate: setNoAdsUser stores without telling anyone, and updateAdsStatus
 * tells listeners without storing, so a caller that wants both must call both.
 */
package com.adobe.pdfreader.acrobatreader.free.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds whether the user bought ad removal and tells the registered listeners when it changes.
 */
public class RemoveAdsController {
    private static RemoveAdsController instance;

    private final List<OnAdsStatusListener> mListeners = new ArrayList<>();
    private boolean mNoAdsUser;

    private RemoveAdsController() {
    }

    public static RemoveAdsController getInstance() {
        // Created on the first call; every later call returns the same object.
        if (instance == null) {
            instance = new RemoveAdsController();
        }
        return instance;
    }

    public void setNoAdsUser(boolean noAdsUser) {
        mNoAdsUser = noAdsUser;
    }

    public boolean isNoAdsUser() {
        return mNoAdsUser;
    }

    public void updateAdsStatus(boolean noAds) {
        // A copy, so a listener may unregister itself while being told.
        for (OnAdsStatusListener listener : new ArrayList<>(mListeners)) {
            listener.updateAds(noAds);
        }
    }

    public void registerAdsChangeListener(OnAdsStatusListener listener) {
        // Duplicates are found by equals and skipped, so a listener registered twice is told once.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterAdsChangeListener(OnAdsStatusListener listener) {
        // Removing a listener that was never added does nothing.
        mListeners.remove(listener);
    }

    public interface OnAdsStatusListener {
        void updateAds(boolean noAds);
    }
}
