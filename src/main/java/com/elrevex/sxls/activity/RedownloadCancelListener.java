/*
 * Dismisses the redownload dialog and leaves the track's stored state and the download queue
 * unchanged.
 */
package com.elrevex.sxls.activity;

import android.content.DialogInterface;

/**
 * The "取消" button of the redownload dialog: closes the dialog only.
 */
final class RedownloadCancelListener implements DialogInterface.OnClickListener {
	final AudioItemClickListener listener;

	RedownloadCancelListener(AudioItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
