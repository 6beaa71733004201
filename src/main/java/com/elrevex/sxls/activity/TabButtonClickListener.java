/*
 * Forwards clicks on the left and right buttons to the tab activity's matching handlers. Clicks
 * from views with any other id are ignored.
 */
package com.elrevex.sxls.activity;

import android.view.View;

import com.elrevex.sxls.R;

final class TabButtonClickListener implements View.OnClickListener {

	final BaseTabActivity activity;

	TabButtonClickListener(BaseTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_left) {
			activity.onLeftButtonClick();
		} else if (v.getId() == R.id.btn_right) {
			activity.onRightButtonClick();
		}
	}
}
