/*
 * One listener for both buttons of the donation screen, told apart by view id: back finishes, and
 * the action button opens the confirmation dialog.
 */
package com.elrevex.sxls.activity;

import android.view.View;

import com.elrevex.sxls.R;

final class GiveCountClickListener implements View.OnClickListener {

	final GiveCountActivity activity;

	GiveCountClickListener(GiveCountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_left) {
			activity.finish();
		} else if (v.getId() == R.id.btn_do) {
			activity.showConfirmDialog();
		}
	}
}
