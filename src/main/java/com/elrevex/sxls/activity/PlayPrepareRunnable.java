package com.elrevex.sxls.activity;

import com.elrevex.sxls.entity.DownloadTask;

/**
 * Starts playback on a worker thread; the player's flag 11 later closes the dialog and opens the
 * player (PlayerReceiver).
 */
final class PlayPrepareRunnable implements Runnable {
	final AudioItemClickListener listener;

	private final DownloadTask audio;

	PlayPrepareRunnable(AudioItemClickListener listener, DownloadTask audio) {
		this.listener = listener;
		this.audio = audio;
	}

	@Override
	public void run() {
		listener.activity.playerService.playAudio(audio.getErrorCode());
	}
}
