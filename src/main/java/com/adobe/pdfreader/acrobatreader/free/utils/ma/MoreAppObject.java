/*
 * Plain data holder for one promoted app, with a getter and setter for each of its eight fields.
 * MoreAppDialog reads the name, description, rating, download count, banner and icon links and
 * pkm. Nothing in the shown code reads priority.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.ma;

public class MoreAppObject {
    private String pkm;
    private String linkIcon;
    private String des;
    private String linkBanner;
    private String name;
    /**
     * Stored as given, with no range check; the dialog never reads it.
     */
    private int priority;

    /**
     * The rating and the download count are kept as strings, so the dialog sets them as text
     * without formatting.
     */
    private String mNumberRate;
    private String mTotalDownload;

    /**
     * Arguments must follow this order; the string fields are easy to swap because they share a
     * type.
     */
    public MoreAppObject(String pkm, String linkIcon, String des, String linkBanner, String name, int priority, String mNumberRate, String mTotalDownload) {
        this.pkm = pkm;
        this.linkIcon = linkIcon;
        this.des = des;
        this.linkBanner = linkBanner;
        this.name = name;
        this.priority = priority;
        this.mNumberRate = mNumberRate;
        this.mTotalDownload = mTotalDownload;
    }

    public String getDes() {
        return des;
    }

    public String getLinkBanner() {
        return linkBanner;
    }

    public String getLinkIcon() {
        return linkIcon;
    }

    public String getName() {
        return name;
    }

    public String getPkm() {
        return pkm;
    }

    public int getPriority() {
        return priority;
    }

    public String getmNumberRate() {
        return mNumberRate;
    }

    public String getmTotalDownload() {
        return mTotalDownload;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setLinkBanner(String linkBanner) {
        this.linkBanner = linkBanner;
    }

    public void setLinkIcon(String linkIcon) {
        this.linkIcon = linkIcon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPkm(String pkm) {
        this.pkm = pkm;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setmNumberRate(String mNumberRate) {
        this.mNumberRate = mNumberRate;
    }

    public void setmTotalDownload(String mTotalDownload) {
        this.mTotalDownload = mTotalDownload;
    }
}
