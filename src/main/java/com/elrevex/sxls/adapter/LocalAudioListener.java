package com.elrevex.sxls.adapter;

import com.elrevex.sxls.entity.AudioInfo;

/**
 * onDo receives the track whose edit-mode button was clicked.
 */
public interface LocalAudioListener {

	void onDo(AudioInfo item);

}
