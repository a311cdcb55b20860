/*
 * Shared constants for a file-picker dialog: a default root directory, path pieces, and int codes
 * for selection type and selection mode.
 */
package com.adobe.pdfreader.acrobatreader.free.model;

import android.os.Environment;

public abstract class DialogConfigs {

    /**
     * Evaluated once when the class loads, so later changes to the external storage location are
     * not picked up.
     */
    public static final String DEFAULT_DIR =Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String STORAGE_DIR = "mnt";
    public static final String DIRECTORY_SEPERATOR = "/";

    public static final int DIR_SELECT = 1;
    public static final int FILE_SELECT = 0;
    public static final int FILE_AND_DIR_SELECT = 2;

    public static final int MULTI_MODE = 1;
    public static final int SINGLE_MODE = 0;

}
