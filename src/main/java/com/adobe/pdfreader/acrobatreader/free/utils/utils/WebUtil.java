package com.adobe.pdfreader.acrobatreader.free.utils.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class WebUtil {
    /**
     * Opens url; a market:// link that no store app takes opens as the web store page.
     */
    public static void goToGooglePlay(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url.replace("market://", "https://play.google.com/store/apps/"))));
        }
    }
}
