/*
 * Listens for player broadcasts on the audio list screen. Only flag 11 acts; a missing flag reads
 * as -1 and is ignored.
 */
package com.elrevex.sxls.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PlayerReceiver extends BroadcastReceiver {
	final LocalAudioListActivity activity;

	PlayerReceiver(LocalAudioListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// flag为11时关闭进度框并打开播放界面
		switch (intent.getIntExtra("flag", -1)) {
		case 11:
			// The dialog may be absent or already closed, so it is checked before cancel.
			if (activity.progressDialog != null && activity.progressDialog.isShowing())
				activity.progressDialog.cancel();
			activity.startActivity(new Intent(activity, PlayerActivity.class));
			break;
		}
	}
}
