/*
 * Keeps the page indicator in step with the item selected in the adapter view.
 */
package com.elrevex.sxls.activity;

import android.view.View;
import android.widget.AdapterView;

final class AlbumShopSpinnerListener implements AdapterView.OnItemSelectedListener {

	final AlbumShopDetailActivity activity;

	AlbumShopSpinnerListener(AlbumShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// Reselecting the current position does nothing. Otherwise the indicator moves to the new
		// position, and selectedIndex records it for the next comparison.
		if (position != activity.selectedIndex) {
			activity.pointView.setCurrentIndex(position);
			activity.selectedIndex = position;
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
