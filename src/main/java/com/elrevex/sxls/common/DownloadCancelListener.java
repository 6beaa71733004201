/*
 * Stops an update download when the user cancels its progress dialog.
 */
package com.elrevex.sxls.common;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.elrevex.sxls.download.DownloadTask;

final class DownloadCancelListener implements DialogInterface.OnCancelListener {
    private final DownloadTask downloadTask;

    DownloadCancelListener(DownloadTask task) {
        this.downloadTask = task;
    }

    public final void onCancel(DialogInterface dialog) {
        dialog.cancel();
        // Only a RUNNING task is cancelled; cancel(true) also allows the task's worker thread to
        // be interrupted.
        if (this.downloadTask != null && this.downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.downloadTask.cancel(true);
        }
    }
}
