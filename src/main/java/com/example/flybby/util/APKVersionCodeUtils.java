/*
 * Reads the app's version name and display label from the package manager.
 */
package com.example.flybby.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本名与名称
 */
public class APKVersionCodeUtils {

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields an empty version name instead of an exception.
            return "";
        }
    }

    public static String getAppName(Context context) {
        // loadLabel resolves the label through the package manager and returns it as a plain
        // string.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
