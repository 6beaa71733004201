/*
 * Builds the app's storage paths as string constants rooted at "/" plus the app package from
 * MainApp; every path except baseDir ends in a slash.
 */
package com.elrevex.sxls.c;

import com.elrevex.sxls.app.MainApp;

public final class PathConfig {
    public static final String baseDir = "/" + MainApp.getAppPackage();
    public static final String cacheDir = new StringBuilder(String.valueOf(baseDir)).append("/cache/").toString();
    public static final String downloadDir = new StringBuilder(String.valueOf(baseDir)).append("/download/").toString();
    /**
     * Declared after cacheDir, whose value it extends; static fields initialize in textual order.
     */
    public static final String imageDir = new StringBuilder(String.valueOf(cacheDir)).append("image/").toString();
    public static final String dataDir = new StringBuilder(String.valueOf(cacheDir)).append("data/").toString();
    public static final String appDataDir = new StringBuilder(String.valueOf(baseDir)).append("/data/").toString();
}
