package com.elrevex.sxls.activity;

import android.content.DialogInterface;

/**
 * Dialog button that finishes LocalAlbumListActivity, whichever button index is pressed.
 */
final class FinishDialogListener implements DialogInterface.OnClickListener {
    final LocalAlbumListActivity activity;

    FinishDialogListener(LocalAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
