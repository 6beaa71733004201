/*
 * Handles the load-more button: it shows the loading text, disables the button so repeated taps
 * start no second request, sets load type 2 on pageInfo and calls loadData.
 */
package com.elrevex.sxls.activity;

import android.view.View;
import android.widget.Button;

import com.elrevex.sxls.R;

final class LoadMoreClickListener implements View.OnClickListener {
	final MyBuyAlbumListActivity activity;

	LoadMoreClickListener(MyBuyAlbumListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		((Button) v).setText(activity.getResources().getString(R.string.btn_more_loading));
		v.setEnabled(false);
		activity.pageInfo.setLoadType(2);
		activity.loadData();
	}
}
