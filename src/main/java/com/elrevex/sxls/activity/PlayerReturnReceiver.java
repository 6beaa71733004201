/*
 * Listens for broadcasts to the audio shop screen and reacts only to flag 11. That flag cancels
 * the progress dialog if it is showing and opens the player; other flags, or a missing flag read
 * as -1, are ignored.
 */
package com.elrevex.sxls.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PlayerReturnReceiver extends BroadcastReceiver {

	PlayerReturnReceiver(AudioShopActivity activity) {
		super();
		this.activity = activity;
	}

	final AudioShopActivity activity;

	@Override
	public void onReceive(Context context, Intent intent) {
		// flag为11时关闭进度框并打开播放界面
		switch (intent.getIntExtra("flag", -1)) {
		case 11:
			if (activity.progressDialog != null && activity.progressDialog.isShowing())
				activity.progressDialog.cancel();
			activity.startActivity(new Intent(activity,
					PlayerActivity.class));
			break;
		}
	}

}
