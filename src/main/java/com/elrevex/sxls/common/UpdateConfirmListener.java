/*
 * Handles the update prompt's confirm button: it closes the prompt, then calls
 * DialogUtil.downloadApk with the context and UpdateInfo captured when showUpdateDialog built the
 * dialog.
 */
package com.elrevex.sxls.common;

import android.content.Context;
import android.content.DialogInterface;

import com.elrevex.sxls.entity.UpdateInfo;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final UpdateInfo updateInfo;

    UpdateConfirmListener(Context context, UpdateInfo updateInfo) {
        this.context = context;
        this.updateInfo = updateInfo;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        dialog.dismiss();
        DialogUtil.downloadApk(this.context, this.updateInfo);
    }
}
