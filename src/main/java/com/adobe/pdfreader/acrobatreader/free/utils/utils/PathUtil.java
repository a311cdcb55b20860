/*
 * Turns a Uri into a filesystem path. A file URI gives its own path, and a content URI is queried
 * for its _data column. Any other scheme, a null Uri, or a missing row or column gives null.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.net.URISyntaxException;

public class PathUtil {
    /**
     * The file path behind a file URI, or behind a content URI through the provider's _data
     * column; null when there is none.
     */
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {"_data"};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor == null) {
                return null;
            }
            try {
                int index = cursor.getColumnIndex("_data");
                // getColumnIndex gives -1 when the provider has no _data column, and moveToFirst
                // fails on an empty result; either case falls through to the final return null.
                if (index >= 0 && cursor.moveToFirst()) {
                    return cursor.getString(index);
                }
            } finally {
                // The finally block closes the cursor even on the early return inside the try.
                cursor.close();
            }
        }
        return null;
    }
}
