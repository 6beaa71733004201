/*
 * Starts deleting one track from LocalAudioListActivity. It shows a progress dialog, then runs
 * AudioDeleteRunnable on a new thread so the UI thread is not blocked.
 */
package com.elrevex.sxls.activity;

import com.elrevex.sxls.adapter.LocalAudioListener;
import com.elrevex.sxls.entity.AudioInfo;

final class AudioDeleteListener implements LocalAudioListener {
	final LocalAudioListActivity activity;

	AudioDeleteListener(LocalAudioListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDo(AudioInfo track) {
		LocalAudioListActivity.showProgressDialog(activity, "正在删除...");
		new Thread(new AudioDeleteRunnable(this, track)).start();
	}
};
