/*
 * Passes the gameId, activity and container to AdCenter.showNative and makes the container visible
 * only when the listener reports success. On failure the container keeps whatever visibility it
 * had.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import a.a.a.AdCenter;
import a.a.a.NTBNListener;

public class Utils {
    /**
     * Loads the native ad of gameId into container and shows the container when it loads.
     */
    public static void initNativeBannerAdMod(Activity activity, final LinearLayout container, String gameId) {
        AdCenter.showNative(gameId, activity, container, new NTBNListener() {
            @Override
            public void onFinish(boolean success, String ms) {
                if (success) {
                    container.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
