/*
 * Single-method callback that hands its implementer a running flag.
 */
package com.adobe.pdfreader.acrobatreader.free.viewpdf.viewpdf_filter.view_callback;

public interface ServiceStateChangeListener {
    void onServiceStateChange(boolean running);
}
