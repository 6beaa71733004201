/*
 * Dialog button handler that only closes the dialog it is attached to.
 */
package com.elrevex.sxls.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	DismissDialogListener(final BaseActivity activity) {
		this.activity = activity;
	}

	// 关闭对话框
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
