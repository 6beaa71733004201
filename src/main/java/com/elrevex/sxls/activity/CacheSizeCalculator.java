/*
 * Measures the cache folder on external storage and stores both the byte count and a formatted
 * string on the SettingActivity. It then posts message 0 so that the activity's handler can show
 * the result. Because it is a Runnable, the folder walk can be run away from the calling code.
 */
package com.elrevex.sxls.activity;

import android.os.Environment;

import com.elrevex.sxls.util.FileUtils;

import java.io.File;
import java.text.DecimalFormat;

final class CacheSizeCalculator implements Runnable {
    final SettingActivity activity;

    CacheSizeCalculator(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.cacheSize = "";
        if (FileUtils.isExternalStorageMounted()) {
            this.activity.cacheBytes = FileUtils.getFolderSize(new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getPath())).append(com.elrevex.sxls.c.PathConfig.cacheDir).toString()));
            long length = this.activity.cacheBytes;
            // With the #.00 pattern, 1536 bytes becomes 1536 / 1024 = "1.50", and 3145728 bytes
            // reaches the MB step as "3.00".
            DecimalFormat format = new DecimalFormat("#.00");
            // scale the byte count to KB, MB or GB
            this.activity.cacheSize = length >= 1024 ? length >= 1048576 ? length >= 1073741824 ? new StringBuilder(String.valueOf(format.format(((float) length) / 1.07374182E9f))).append("").toString() : new StringBuilder(String.valueOf(format.format(((float) length) / 1048576.0f))).append("").toString() : new StringBuilder(String.valueOf(format.format(((float) length) / 1024.0f))).append("").toString() : "";
        } else {
            this.activity.cacheSize = "";
        }
        // The message is sent on every path, so the settings row is refreshed even when storage is
        // not mounted.
        this.activity.handler.sendEmptyMessage(0);
    }
}
