/*
 * Carries one track to a worker thread, where it asks the activity's player service to play that
 * track by id.
 */
package com.elrevex.sxls.activity;

import com.elrevex.sxls.entity.AudioInfo;

/**
 * Starts playback on a worker thread; the player's flag 11 later closes the dialog and opens the
 * player (PlayerReceiver).
 */
final class PlayPrepareRunnable implements Runnable {
	/**
	 * Reaches the activity through the click listener that created this runnable.
	 */
	final AudioItemClickListener listener;

	private final AudioInfo audio;

	PlayPrepareRunnable(AudioItemClickListener listener, AudioInfo audio) {
		this.listener = listener;
		this.audio = audio;
	}

	@Override
	public void run() {
		listener.activity.playerService.playAudio(audio.getId());
	}
}
