/*
 * Background cover load for the album detail page. The bitmap is written into the activity's
 * iconBitmap field before message 1 is sent, so the handler finds it set when the message arrives.
 */
package com.elrevex.sxls.activity;

import android.text.TextUtils;

import com.elrevex.sxls.util.BitmapUtil;

/**
 * Loads the album cover off the UI thread, then signals the activity's handler with message 1.
 */
final class AlbumIconLoader implements Runnable {
    final AlbumShopDetailActivity activity;

    AlbumIconLoader(AlbumShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With no album or an empty URL, no message is sent and iconBitmap is left
        // unchanged.
        if (activity.album != null && !TextUtils.isEmpty(activity.album.getImageUrl())) {
            activity.iconBitmap = BitmapUtil.loadImage(activity,
                    activity.album.getImageUrl());
            activity.handler.sendEmptyMessage(1);
        }
    }
}
