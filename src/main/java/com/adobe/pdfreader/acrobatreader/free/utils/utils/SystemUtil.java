/*
 * Small system helpers: showing and hiding the soft keyboard for an EditText, and reading the
 * app's versionCode.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SystemUtil {
    public static void showKeyboard(EditText editText) {
        // Focus comes first, because showSoftInput acts on the view that holds input focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes through the field's window token, so the field must be attached to a window
        // for this to have any effect.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * The installed versionCode, 0 when it cannot be read.
     */
    public static int getVersionApp(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
