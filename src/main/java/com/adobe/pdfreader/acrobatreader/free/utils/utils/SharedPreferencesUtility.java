/*
 * Writes two values into the app's private preference file, named after the package, and saves
 * both asynchronously with apply.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtility {
    private static final String BILLING_PUBLIC_KEY = "billing_public_key";
    private static final String CHECK_PERMISSION = "check_permission";

    /**
     * The file is looked up again on every call, and the package name gives every caller the same
     * file.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void setBillingPublicKey(Context context, String key) {
        getPreferences(context).edit().putString(BILLING_PUBLIC_KEY, key).apply();
    }

    public static void setCheckPermission(Context context, boolean granted) {
        getPreferences(context).edit().putBoolean(CHECK_PERMISSION, granted).apply();
    }
}
