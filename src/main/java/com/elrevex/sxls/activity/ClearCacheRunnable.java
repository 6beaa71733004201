/*
 * Deletes the external cache directory only when storage is mounted, but always clears the app
 * cache and always sends message 1, so the settings page learns of completion either way.
 */
package com.elrevex.sxls.activity;

import android.os.Environment;

import com.elrevex.sxls.c.PathConfig;
import com.elrevex.sxls.util.FileUtils;

import java.io.File;

/**
 * Clears the cache that CacheSizeCalculator measures, then tells SettingHandler (message 1).
 */
final class ClearCacheRunnable implements Runnable {
    final SettingActivity activity;

    ClearCacheRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (FileUtils.isExternalStorageMounted()) {
            FileUtils.deleteRecursively(new File(Environment.getExternalStorageDirectory().getPath() + PathConfig.cacheDir));
        }
        FileUtils.clearAppCache(this.activity);
        this.activity.handler.sendEmptyMessage(1);
    }
}
