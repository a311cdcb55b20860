/*
 * Holds one dialog helper, which records the owner activity on a dialog and does nothing else; a
 * null activity leaves the dialog as it was.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.utils;

import android.app.Activity;
import android.app.Dialog;

public class Utility {
    /**
     * Ties the dialog to the activity it is shown for. The dialogs request their own window
     * features and content in onCreate, so nothing else is set here.
     */
    public static void setUpDialog(Dialog dialog, Activity activity) {
        if (activity != null) {
            dialog.setOwnerActivity(activity);
        }
    }
}
