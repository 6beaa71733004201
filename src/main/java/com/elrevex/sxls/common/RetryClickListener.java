/*
 * Positive-button handler for the update-failure dialog. It keeps the context and UpdateInfo of
 * the failed attempt, and on click passes them to DialogUtil.downloadApk to start the same
 * download again.
 */
package com.elrevex.sxls.common;

import android.content.Context;
import android.content.DialogInterface;

import com.elrevex.sxls.entity.UpdateInfo;

final class RetryClickListener implements DialogInterface.OnClickListener {

        final UpdateDownloadListener parent;

        private final Context context;
        private final UpdateInfo info;

        RetryClickListener(UpdateDownloadListener parent, Context context, UpdateInfo info) {
            this.parent = parent;
            this.context = context;
            this.info = info;

        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            DialogUtil.downloadApk(context, info);
        }
    }
