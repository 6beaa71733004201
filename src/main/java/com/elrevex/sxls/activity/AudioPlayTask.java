/*
 * Asks the player service, reached through the listener's activity, to play the given local audio
 * by its id, on whatever thread runs this task.
 */
package com.elrevex.sxls.activity;

import com.elrevex.sxls.entity.AudioInfo;

final class AudioPlayTask implements Runnable {
	
	final AudioItemActionListener listener;
	private final AudioInfo localAudio;
	
	AudioPlayTask(AudioItemActionListener listener,final AudioInfo localAudio){
		this.listener=listener;
		this.localAudio=localAudio;
	}

	@Override
	public void run() {
		listener.activity.playerService.play(localAudio.getId());
	}
	
}
