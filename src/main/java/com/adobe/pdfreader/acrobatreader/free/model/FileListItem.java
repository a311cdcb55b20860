/*
 * Row model for a file list holding path, name, mark state, directory flag and time, ordered so
 * that directories come before files.
 */
package com.adobe.pdfreader.acrobatreader.free.model;

import java.util.Locale;

public class FileListItem implements Comparable<FileListItem> {
    private String location;
    private String filename;
    private boolean marked;
    private boolean directory;
    private long time;

    public String getLocation() { return location; }
    public String getFilename() { return filename; }

    public long getTime() {
        return time;
    }

    public boolean isDirectory() { return directory; }
    public boolean isMarked() { return marked; }

    public void setLocation(String location) { this.location = location; }
    public void setFilename(String filename) { this.filename = filename; }
    public void setDirectory(boolean isDirectory) { this.directory = isDirectory; }
    public void setMarked(boolean marked) { this.marked = marked; }
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Directories sort ahead of files, and items of the same kind sort by lower-cased name. For
     * example, a directory "zeta" against a file "alpha" returns -1, and "Notes" against "notes"
     * returns 0. Both items need a non-null filename.
     */
    public int compareTo(FileListItem o) {
        if(this.isDirectory() && o.isDirectory()){
            return this.filename.toLowerCase().compareTo(o.getFilename().toLowerCase(Locale.getDefault()));
        }else if(!this.isDirectory() && !o.isDirectory()){
            return this.filename.toLowerCase().compareTo(o.getFilename().toLowerCase(Locale.getDefault()));
        }
        else if(o.isDirectory()&&!this.isDirectory()){
            return 1;
        }
        return -1;
    }
}
