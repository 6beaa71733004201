/*
 * Dialog button handler that cancels the dialog for any button index, instead of dismissing it.
 */
package com.elrevex.sxls.common;

import android.content.DialogInterface;

final class ListDialogCancelListener implements DialogInterface.OnClickListener {
    ListDialogCancelListener() {
    }

    public final void onClick(DialogInterface dialog, int which) {
        // cancel() also fires any OnCancelListener set on the dialog.
        dialog.cancel();
    }
}
