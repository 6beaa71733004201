package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.AudioInfo;

/**
 * Edit-mode button click: passes the bound track to onDo; ignored while the listener is null.
 */
final class LocalAudioDoClickListener implements View.OnClickListener {

	final LocalAudioAdapter adapter;

	private final AudioInfo audio;

	LocalAudioDoClickListener(LocalAudioAdapter adapter, AudioInfo audio) {
		this.adapter = adapter;
		this.audio = audio;
	}

	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onDo(audio);
		}
	}

}
