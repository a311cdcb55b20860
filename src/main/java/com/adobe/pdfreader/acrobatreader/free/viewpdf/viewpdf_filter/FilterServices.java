/*
 * onBind returns null, so bindService gets no binder, and the class defines no other lifecycle
 * methods.
 */
package com.adobe.pdfreader.acrobatreader.free.viewpdf.viewpdf_filter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The filter service the viewer stops when it closes. Nothing binds to it.
 */
public class FilterServices extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
