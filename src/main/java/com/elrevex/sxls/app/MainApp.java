/*
 * Application subclass that, at process start, opens the private "sys_config" preferences,
 * captures screen info, builds the account store and installs CrashHandler as the default handler
 * for uncaught exceptions. Other classes reach these through the getters. getConfig and putConfig
 * read and write string settings in those preferences, so they only work after onCreate has run.
 */
package com.elrevex.sxls.app;

import android.app.Application;
import android.content.SharedPreferences;

import com.elrevex.sxls.common.CrashHandler;
import com.elrevex.sxls.entity.ScreenInfo;
import com.elrevex.sxls.util.AccountStore;
import com.elrevex.sxls.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MainApp extends Application {

    /**
     * Static so getAppPackage works without an instance; it stays null until onCreate sets it.
     */
    private static String packageName;
    private boolean ready;
    private SharedPreferences prefs;

    private List items;
    private ScreenInfo screenInfo;
    private AccountStore accountStore;


    public static String getAppPackage() {
        return packageName;
    }

    public final String getConfig(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final void putConfig(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously, so a getConfig call right after this sees the new value.
        editor.commit();
    }

    public final boolean isReady() {
        return ready;
    }

    public final AccountStore getAccountStore() {
        return accountStore;
    }


    public final ScreenInfo getScreenInfo() {
        return screenInfo;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences("sys_config", MODE_PRIVATE);
        screenInfo = ScreenUtil.getScreenInfo(this);
        accountStore = new AccountStore(this);
        items = new ArrayList();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        packageName = getPackageName();
    }
}
