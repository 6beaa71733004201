/*
 * Negative-button handler for the order confirmation dialog. It cancels the dialog, which also
 * fires any cancel listener set on that dialog.
 */
package com.elrevex.sxls.activity;

import android.content.DialogInterface;

final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    final OrderConfirmTask task;

    DialogCancelClickListener(OrderConfirmTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
