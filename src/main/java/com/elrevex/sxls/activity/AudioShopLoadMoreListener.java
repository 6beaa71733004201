/*
 * Starts loading the next page of the audio list. It shows the loading text and disables the
 * button so it cannot be pressed again while the load runs.
 */
package com.elrevex.sxls.activity;

import android.view.View;
import android.widget.Button;

import com.elrevex.sxls.R;

final class AudioShopLoadMoreListener implements View.OnClickListener {
	final AudioShopActivity activity;

	AudioShopLoadMoreListener(AudioShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		((Button) v).setText(activity.getResources().getString(
				R.string.btn_more_loading));
		v.setEnabled(false);
		activity.pageInfo.setLoadType(2);
		activity.loadData();
	}
}
