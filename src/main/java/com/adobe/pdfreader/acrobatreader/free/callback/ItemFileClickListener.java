/*
 * Callback contract through which a file list reports user actions on one file, each receiving the
 * affected File.
 */
package com.adobe.pdfreader.acrobatreader.free.callback;

import java.io.File;

public interface ItemFileClickListener {
    void onItemClick(File file);
    void onDeleteFile(File file);
    void onRemoveFavorite(File file);
    void onShareFile(File file);
    void onDetailFile(File file);
    void onRename(File file);
    void onAddToFavorite(File file);
}
