/*
 * Static helpers that look up resources by name, set the system sans-serif face on text views and
 * buttons, and open the store through AppUtils.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.config;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import com.adobe.pdfreader.acrobatreader.free.utils.utils.AppUtils;

public class ToolsAll {
    public static int findViewId(Context context, String name) {
        // Returns 0 when no resource of that name and type exists in the app's own package; the
        // layout lookup below does the same.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getIdLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static void setFontForTextView(Context context, TextView textView) {
        textView.setTypeface(Typeface.SANS_SERIF);
    }

    public static void setFontForButton(Context context, Button button) {
        button.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    /**
     * Opens the store page of the package.
     */
    public static void launchToMarketAppPro(Context context, String packageName) {
        AppUtils.launcherMarket(context, packageName);
    }
}
