package com.elrevex.sxls.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.elrevex.sxls.service.ExitAppService;

/**
 * Dialog button that finishes LocalAlbumListActivity, whichever button index is pressed, and
 * starts ExitAppService, which ends the process.
 */
final class FinishDialogListener implements DialogInterface.OnClickListener {
    final LocalAlbumListActivity activity;

    FinishDialogListener(LocalAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        activity.startService(new Intent(activity, ExitAppService.class));
    }
}
