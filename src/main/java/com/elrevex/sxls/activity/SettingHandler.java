/*
 * Updates the cache entry, the fourth item of bottomItems, in the settings list. Message 0 shows
 * the size that CacheSizeCalculator computed. Message 1 closes the progress dialog, shows zero,
 * resets cacheBytes and shows a toast. Both cases rewrite the item's subtitle and then pass the
 * list back to bottomAdapter.
 */
package com.elrevex.sxls.activity;

import android.os.Handler;
import android.os.Message;

import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.entity.MenuItem;

final class SettingHandler extends Handler {
    final SettingActivity activity;

    SettingHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                ((MenuItem) this.activity.bottomItems.get(3)).setSubtitle("当前共有缓存" + this.activity.cacheSize);
                this.activity.bottomAdapter.setItems(this.activity.bottomItems);
                return;
            case 1:
                this.activity.progressDialog.cancel();
                ((MenuItem) this.activity.bottomItems.get(3)).setSubtitle("当前共有缓存0K");
                this.activity.bottomAdapter.setItems(this.activity.bottomItems);
                this.activity.toast = CommonUtils.showToast(this.activity, this.activity.toast, "");
                this.activity.cacheBytes = 0;
                return;
            default:
                return;
        }
    }
}
