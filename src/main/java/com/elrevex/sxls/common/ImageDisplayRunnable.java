/*
 * Last step of an image load, run on the UI thread; it reads the loader's mode at run time, not at
 * request time.
 */
package com.elrevex.sxls.common;

import android.graphics.Bitmap;

/**
 * Runs on the UI thread: sets the loaded image unless the view has moved on to another URL.
 */
final class ImageDisplayRunnable implements Runnable {
    final ImageLoadRunnable task;
    final Bitmap bitmap;

    ImageDisplayRunnable(ImageLoadRunnable task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // A row bound to URL A and then reused for B has tag B, so A's late result fails equals
        // and is dropped; a null mode skips the check.
        if (task.loader.displayMode != DisplayMode.CORRECT || task.url.equals(task.view.getTag())) {
            task.view.setImageBitmap(bitmap);
        }
    }
}
