/*
 * Each method shows the message as a short plain toast; the two behave identically, and neither
 * adds an icon or any styling.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToastInfo(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastSuccessWithIcon(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
