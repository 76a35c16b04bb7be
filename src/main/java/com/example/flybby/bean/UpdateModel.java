/*
 * Read-only holder for app edition, download and name strings; with no setters, the fields stay
 * null unless filled by reflection.
 */
package com.example.flybby.bean;

public class UpdateModel {
    private String appEdition;
    private String appDownload;
    private String appName;

    public String getAppEdition() {
        return appEdition;
    }

    public String getAppDownload() {
        return appDownload;
    }

    public String getAppName() {
        return appName;
    }
}
