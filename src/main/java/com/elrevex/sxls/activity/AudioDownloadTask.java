package com.elrevex.sxls.activity;

import com.elrevex.sxls.entity.DownloadTask;

final class AudioDownloadTask implements Runnable {
	
	final AudioItemActionListener listener;
	private final DownloadTask localAudio;
	
	AudioDownloadTask(AudioItemActionListener listener,final DownloadTask localAudio){
		this.listener=listener;
		this.localAudio=localAudio;
	}

	@Override
	public void run() {
		listener.activity.playerService.play(localAudio.getErrorCode());
	}
	
}
