/*
 * Runs once per process start, installing the crash handler before readying the PDF library, and
 * offers a static entry point that starts analytics from an activity.
 */
package com.adobe.pdfreader.acrobatreader.free.app;

import android.app.Activity;
import android.app.Application;

import com.flurry.android.FlurryAgent;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import c.a.a.CustomActivityOnCrash;

/**
 * The application: installs the crash screen and readies the PDF library as the app starts.
 */
public class PDFOffice extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CustomActivityOnCrash.install(this);
        PDFBoxResourceLoader.init(getApplicationContext());
    }

    /**
     * Starts the analytics session for the given key.
     */
    public static void init(Activity activity, String key) {
        // Not called from onCreate, so analytics starts only when init is called.
        new FlurryAgent.Builder().build(activity, key);
    }
}
