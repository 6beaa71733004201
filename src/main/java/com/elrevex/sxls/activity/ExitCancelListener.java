/*
 * Calls both cancel and dismiss on the dialog; the stored activity reference is not touched by the
 * click.
 */
package com.elrevex.sxls.activity;

import android.content.DialogInterface;

/**
 * Dialog button that closes only the dialog and leaves the activity open.
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {
    final LocalAlbumListActivity activity;

    ExitCancelListener(LocalAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        dialog.dismiss();
    }
}
