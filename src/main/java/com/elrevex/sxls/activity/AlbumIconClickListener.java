/*
 * The listener is removed before loading, so further taps on this view do nothing while this load
 * runs.
 */
package com.elrevex.sxls.activity;

import android.view.View;

/**
 * Tap on the default cover: loads the cover again.
 */
final class AlbumIconClickListener implements View.OnClickListener {

	final AlbumDetailHandler handler;

	AlbumIconClickListener(AlbumDetailHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		v.setOnClickListener(null);
		handler.activity.loadIcon();
	}
}
