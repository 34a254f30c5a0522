/*
 * Holds version data for two platforms side by side, with one set of fields per platform: a
 * version string, a download link string, a note string and a must flag. Each getter returns the
 * stored field unchanged and each setter overwrites it with no checks, so every value is whatever
 * the last setter call or the initial default left.
 */
package com.branetor.BraneTor.bean;

public class APPVersionBean {

    private String iosVersion;
    private String androidVersion;
    private String iosDownLoadUrl;
    private String androidDownLoadUrl;
    private String iosNote;
    private String androidNote;
    /**
     * A primitive boolean, so it reads false until set and is never null; the same holds for
     * androidIsMust, which is declared further down.
     */
    private boolean iosIsMust;

    public boolean isIosIsMust() {
        return iosIsMust;
    }

    public void setIosIsMust(boolean iosIsMust) {
        this.iosIsMust = iosIsMust;
    }

    public boolean isAndroidIsMust() {
        return androidIsMust;
    }

    public void setAndroidIsMust(boolean androidIsMust) {
        this.androidIsMust = androidIsMust;
    }

    private boolean androidIsMust;

    public String getIosVersion() {
        return iosVersion;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getIosDownLoadUrl() {
        return iosDownLoadUrl;
    }

    public void setIosDownLoadUrl(String iosDownLoadUrl) {
        this.iosDownLoadUrl = iosDownLoadUrl;
    }

    public String getAndroidDownLoadUrl() {
        return androidDownLoadUrl;
    }

    public void setAndroidDownLoadUrl(String androidDownLoadUrl) {
        this.androidDownLoadUrl = androidDownLoadUrl;
    }

    public String getIosNote() {
        return iosNote;
    }

    public void setIosNote(String iosNote) {
        this.iosNote = iosNote;
    }

    public String getAndroidNote() {
        return androidNote;
    }

    public void setAndroidNote(String androidNote) {
        this.androidNote = androidNote;
    }
}
