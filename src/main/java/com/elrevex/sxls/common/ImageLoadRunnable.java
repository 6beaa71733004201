/*
 * Background work for one display call; it holds the loader, URL and target view until the result
 * is posted.
 */
package com.elrevex.sxls.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elrevex.sxls.util.BitmapUtil;

/**
 * Worker of ImageLoader: loads one image and posts it to the UI thread.
 */
final class ImageLoadRunnable implements Runnable {
    final ImageLoader loader;
    final String url;
    final ImageView view;

    ImageLoadRunnable(ImageLoader loader, String url, ImageView view) {
        this.loader = loader;
        this.url = url;
        this.view = view;
    }

    @Override
    public final void run() {
        Bitmap bitmap = BitmapUtil.loadImage(loader.context, url);
        // A failed load posts nothing, so the view keeps the default bitmap set by display.
        if (bitmap != null) {
            // Views may be touched only on the UI thread, so the result goes through the handler
            // instead of being set here.
            loader.handler.post(new ImageDisplayRunnable(this, bitmap));
        }
    }
}
