/*
 * File helpers built around a recursive walk that collects PDF files by a case-insensitive name
 * match. The two scans wrap that walk in RxJava observables that run on an io thread and deliver
 * on the Android main thread, and the full scan also replaces the shared mPdfFiles list. The rest
 * formats sizes, deletes and renames files, and splits off extensions.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FileUtility {
    /**
     * Every PDF found by the last scan of external storage.
     */
    public static ArrayList<File> mPdfFiles = new ArrayList<>();

    /**
     * Scans external storage, nested folders too, on an io thread and delivers the PDF files on
     * the main thread. The result is also kept in mPdfFiles.
     */
    public static Observable<ArrayList<File>> getFilePdfLocal(Context context) {
        return Observable.fromCallable(new Callable<ArrayList<File>>() {
            @Override
            public ArrayList<File> call() {
                ArrayList<File> files = new ArrayList<>();
                findPdfFiles(Environment.getExternalStorageDirectory(), "", files);
                // Replaced rather than cleared and refilled, so anyone still holding the old list
                // keeps it unchanged.
                mPdfFiles = files;
                return files;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The PDF files under dir, nested folders too, whose names contain keyword, ignoring case.
     */
    public static Observable<ArrayList<File>> searchFile(final File dir, final String keyword) {
        return Observable.fromCallable(new Callable<ArrayList<File>>() {
            @Override
            public ArrayList<File> call() {
                ArrayList<File> files = new ArrayList<>();
                // Lowered once here with the root locale, matching how names are lowered in the
                // walk; a null keyword throws inside the callable and reaches the subscriber as an
                // error.
                findPdfFiles(dir, keyword.toLowerCase(Locale.ROOT), files);
                return files;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static void findPdfFiles(File dir, String keyword, ArrayList<File> result) {
        File[] children = dir.listFiles();
        // Null when dir is not a readable folder, so such folders are skipped.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                findPdfFiles(child, keyword, result);
            } else {
                String name = child.getName().toLowerCase(Locale.ROOT);
                if (name.endsWith(".pdf") && name.contains(keyword)) {
                    result.add(child);
                }
            }
        }
    }

    /**
     * A readable size, e.g. 1234567 gives "1.2 MB".
     */
    public static String convertFileSize(long size) {
        // Zero and negative sizes return early, since log10 of them gives no usable group.
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The power of 1024 the size reaches, capped at TB: for 1536, log10 gives 3.19, divided by
        // 3.01 that is group 1, and 1536 / 1024 formats as "1.5 KB".
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    /**
     * Renames the file within its folder to newName, exactly as typed.
     */
    public static boolean rename(Context context, File file, String newName) {
        return file.renameTo(new File(file.getParentFile(), newName));
    }

    /**
     * The extension without the dot, e.g. "pdf" for "report.pdf"; "" when there is none.
     */
    public static String getFileExt(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // The last dot wins: "a.tar.gz" gives "gz", and "notes." gives "".
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }
}
