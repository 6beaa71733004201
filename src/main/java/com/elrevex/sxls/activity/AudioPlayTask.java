package com.elrevex.sxls.activity;

import com.elrevex.sxls.entity.DownloadTask;

final class AudioPlayTask implements Runnable {
	
	final AudioItemActionListener listener;
	private final DownloadTask localAudio;
	
	AudioPlayTask(AudioItemActionListener listener,final DownloadTask localAudio){
		this.listener=listener;
		this.localAudio=localAudio;
	}

	@Override
	public void run() {
		listener.activity.playerService.play(localAudio.getErrorCode());
	}
	
}
