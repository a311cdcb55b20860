/*
 * Mutable settings holder for a file-picker dialog, whose constructor fills every field with a
 * default from DialogConfigs.
 */
package com.adobe.pdfreader.acrobatreader.free.model;

import java.io.File;

public class DialogProperties {

    /**
     * Defaults to single selection of files only, with root, error_dir and offset all at
     * DialogConfigs.DEFAULT_DIR and extensions left null.
     */
    public DialogProperties() {
        selection_mode = DialogConfigs.SINGLE_MODE;
        selection_type = DialogConfigs.FILE_SELECT;
        root = new File(DialogConfigs.DEFAULT_DIR);
        error_dir = new File(DialogConfigs.DEFAULT_DIR);
        offset = new File(DialogConfigs.DEFAULT_DIR);
        extensions = null;
    }

    public int selection_mode;
    public int selection_type;
    public File root;
    public File error_dir;
    public File offset;
    public String[] extensions;
}
