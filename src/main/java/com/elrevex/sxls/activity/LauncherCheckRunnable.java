/*
 * Creates a separate AudioDao for the launcher and calls its pauseUnfinished.
 */
package com.elrevex.sxls.activity;

import com.elrevex.sxls.d.AudioDao;

final class LauncherCheckRunnable implements Runnable {
	final LauncherActivity activity;

	LauncherCheckRunnable(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AudioDao localAudioDao = new AudioDao(activity);
		localAudioDao.pauseUnfinished();
	}

}
