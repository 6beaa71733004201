/*
 * Negative-button handler for the update-failure dialog built by UpdateDownloadListener; it only
 * cancels the dialog and does not start the download again.
 */
package com.elrevex.sxls.common;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

        final UpdateDownloadListener parent;

        CancelClickListener(UpdateDownloadListener parent) {
            this.parent = parent;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
