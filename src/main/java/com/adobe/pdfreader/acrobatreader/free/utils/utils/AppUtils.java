/*
 * Static helpers over the platform: a window flag, a package lookup, and intents that open the app
 * store or a mail app. Each intent helper starts its activity straight away.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.WindowManager;

public class AppUtils {
    public static void setStatusBarTranslucent(Activity activity) {
        // Adds the flag without clearing others, so earlier window flags stay.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags of 0 ask for no extra info; only existence matters, shown by whether the
            // lookup throws NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the store app on the package's page, or the web store when no store app takes it.
     */
    public static void launcherMarket(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // The same details query on the web store; if nothing takes this intent either, the
            // second start throws out of the method.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * A mail to address with text as its body. New task, since the caller may pass the
     * application context.
     */
    public static void sendFeedBack(Context context, String address, String text) {
        // The mailto scheme with SENDTO limits the choice to mail apps; with none installed,
        // startActivity throws ActivityNotFoundException to the caller.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
