/*
 * Closes the dialog and opens the album detail screen for the album id taken from the intent
 * passed in at construction.
 */
package com.elrevex.sxls.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class AlbumDetailDialogListener implements
		DialogInterface.OnClickListener {
	private final Intent intent;
	final BaseActivity activity;

	AlbumDetailDialogListener(BaseActivity activity,
			final Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	// 关闭对话框，查看专辑详细信息
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// A missing "id" extra is passed on as album id 0.
		activity.startActivity(new Intent(activity,
				AlbumShopDetailActivity.class).putExtra(
				"id", intent.getIntExtra("id", 0)).putExtra("title",
				"专辑详细"));
	}
}
