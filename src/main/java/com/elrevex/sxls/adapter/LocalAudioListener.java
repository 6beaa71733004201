package com.elrevex.sxls.adapter;

import com.elrevex.sxls.entity.DownloadTask;

/**
 * onDo receives the task whose edit-mode button was clicked.
 */
public interface LocalAudioListener {

	void onDo(DownloadTask item);

}
