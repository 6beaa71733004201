/*
 * Resets one track's download and queues it again from the audio list.
 */
package com.elrevex.sxls.activity;

import android.content.DialogInterface;

import com.elrevex.sxls.entity.AudioInfo;

/**
 * The "下载" button of the redownload dialog: a finished track whose file is missing is reset to
 * state 0 and queued again.
 */
final class RedownloadListener implements DialogInterface.OnClickListener {
	final AudioItemClickListener listener;

	private final AudioInfo audio;

	RedownloadListener(AudioItemClickListener listener, AudioInfo audio) {
		this.listener = listener;
		this.audio = audio;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The stored row is reset first. Then the in-memory copy gets state 0 and size 0, so the
		// queued task starts from zero and matches the database.
		listener.activity.trackDao.resetByFlagId(audio.getFlagId());
		audio.setState(0);
		audio.setDownloadSize(0);
		listener.activity.downloadService.addTask(audio);
		// The refresh shows the reset state in the list.
		listener.activity.audioAdapter.refresh();
	}
}
