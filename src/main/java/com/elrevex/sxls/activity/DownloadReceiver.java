/*
 * Maps the download service's flags onto each track's state and refreshes the adapter after every
 * change. The mapping is 0 to 1, 5 to 2, 6 and 10 to 3, 3 to 4, and 7 to 0; progress (4) sets
 * state 1 and the sizes.
 */
package com.elrevex.sxls.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elrevex.sxls.entity.AudioInfo;

/**
 * Follows the download service's broadcasts for the tracks of this album: state changes (0
 * started, 5 waiting, 1/2/6/10 stopped, 3 finished, 7 reset), progress (4) and deletion (8).
 */
final class DownloadReceiver extends BroadcastReceiver {
	final LocalAudioListActivity activity;

	DownloadReceiver(LocalAudioListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int flag = intent.getIntExtra("flag", -1);
		int flagId = intent.getIntExtra("flagid", -1);
		// Flags 1 and 2 apply to every track, so no flag id is looked up; only tracks in states 1
		// or 2 move to 3.
		if (flag == 1 || flag == 2) {
			// 无网络或存储不足：服务停止了队列中的全部任务
			for (int i = 0; i < activity.tracks.size(); i++) {
				AudioInfo item = (AudioInfo) activity.tracks.get(i);
				if (item.getState() == 1 || item.getState() == 2)
					item.setState(3);
			}
			activity.audioAdapter.refresh();
			return;
		}
		// Broadcasts for tracks not in this list, such as another album's or one already removed,
		// give -1 and are ignored.
		int position = LocalAudioListActivity.findTrackPosition(activity, flagId);
		if (position == -1)
			return;
		AudioInfo task = (AudioInfo) activity.tracks.get(position);
		switch (flag) {
		case 0:
			task.setState(1);
			break;
		case 5:
			task.setState(2);
			break;
		case 6:
		case 10:
			task.setState(3);
			break;
		case 3:
			task.setState(4);
			break;
		case 4:
			task.setState(1);
			task.setFileSize(intent.getIntExtra("filesize", 0));
			task.setDownloadSize(intent.getIntExtra("downloadsize", 0));
			// Progress also records the track id and downloaded bytes in the activity's updated
			// fields.
			activity.updatedTrackId = flagId;
			activity.updatedProgress = intent.getIntExtra("downloadsize", 0);
			break;
		case 7:
			// 取消下载完成
			task.setState(0);
			task.setDownloadSize(0);
			if (activity.progressDialog != null && activity.progressDialog.isShowing())
				activity.progressDialog.cancel();
			break;
		case 8:
			// 删除完成
			activity.tracks.remove(position);
			if (activity.progressDialog != null && activity.progressDialog.isShowing())
				activity.progressDialog.cancel();
			break;
		}
		activity.audioAdapter.refresh();
	}
}
