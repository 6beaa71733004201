package com.elrevex.sxls.activity;

import com.elrevex.sxls.entity.AudioInfo;

final class AudioDownloadTask implements Runnable {
	
	final AudioItemActionListener listener;
	private final AudioInfo localAudio;
	
	AudioDownloadTask(AudioItemActionListener listener,final AudioInfo localAudio){
		this.listener=listener;
		this.localAudio=localAudio;
	}

	@Override
	public void run() {
		listener.activity.playerService.play(localAudio.getId());
	}
	
}
