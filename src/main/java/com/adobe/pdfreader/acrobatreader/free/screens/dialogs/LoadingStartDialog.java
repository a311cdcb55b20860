/*
 * A dialog with no title bar and the loading layout, ready to size and show once constructed.
 */
package com.adobe.pdfreader.acrobatreader.free.screens.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.adobe.pdfreader.acrobatreader.free.R;

/**
 * Shown while an ad loads. The window is set up in the constructor, so callers can size it before
 * show.
 */
public class LoadingStartDialog extends Dialog {

    public LoadingStartDialog(Activity activity) {
        super(activity);
        // Must come before setContentView, since requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading_start);
    }
}
