/*
 * Handles each image request on its own. display tags the view, shows the placeholder and starts a
 * thread whose ImageLoadRunnable fetches the bitmap and posts an ImageDisplayRunnable through
 * handler. That runnable then checks displayMode and the tag. context, handler and displayMode are
 * shared with both runnables through package access.
 */
package com.elrevex.sxls.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Loads list images off the UI thread through BitmapUtil.loadImage (disk copy, else download) and
 * posts each result back to the UI thread. The view shows the default bitmap meanwhile.
 */
public final class ImageLoader {
    final Context context;
    /**
     * Bound to the main looper rather than the creating thread's, so the loader can be built from
     * any thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until setDisplayMode is called; while null, every result is set, even on recycled
     * views.
     */
    DisplayMode displayMode;
    Thread currentThread;
    private Bitmap defaultBitmap;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public final void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    public final void setDefaultBitmap(Bitmap bitmap) {
        this.defaultBitmap = bitmap;
    }

    public final Bitmap getDefaultBitmap() {
        return this.defaultBitmap;
    }

    /**
     * The thread that binds the views; results are posted to the main looper it runs on.
     */
    public final void setCurrentThread(Thread thread) {
        this.currentThread = thread;
    }

    /**
     * The URL is kept as the view's tag, so a late result for another URL is dropped.
     */
    public final void display(String url, ImageView view) {
        view.setTag(url);
        // A null defaultBitmap clears the view until the result arrives.
        view.setImageBitmap(this.defaultBitmap);
        // No pool and no deduplication: each call starts its own thread, so a fast scroll starts
        // one thread per bound row.
        new Thread(new ImageLoadRunnable(this, url, view)).start();
    }
}
