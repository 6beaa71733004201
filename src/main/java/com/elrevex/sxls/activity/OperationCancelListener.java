/*
 * Button handler for the operation dialog's cancel choice. It holds the audio list screen but
 * changes none of its state.
 */
package com.elrevex.sxls.activity;

import android.content.DialogInterface;

/**
 * The "取消" button of the operation dialog: closes the dialog only.
 */
final class OperationCancelListener implements DialogInterface.OnClickListener {
	final LocalAudioListActivity activity;

	OperationCancelListener(LocalAudioListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
