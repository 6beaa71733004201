/*
 * Back button of the audio shop page: a click finishes AudioShopActivity.
 */
package com.elrevex.sxls.activity;

import android.view.View;

final class AudioBackClickListener implements View.OnClickListener {

	final AudioShopActivity activity;

	AudioBackClickListener(AudioShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
