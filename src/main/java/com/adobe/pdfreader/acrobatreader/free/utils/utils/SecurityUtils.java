/*
 * Turns Base64 text back into a UTF-8 string using Android's Base64 in DEFAULT mode; malformed
 * input makes Base64.decode throw.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class SecurityUtils {
    /**
     * Remote-config values arrive as Base64 text; this returns the text they encode.
     */
    public static String decode(String value) {
        return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
