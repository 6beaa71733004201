/*
 * Handles clicks on the album search screen and tells the views apart by id. The clear icon
 * empties the query, hides itself and the result area, and brings up the keyboard. The left button
 * closes the screen.
 */
package com.elrevex.sxls.activity;

import android.view.View;

import com.elrevex.sxls.R;
import com.elrevex.sxls.entity.AlbumInfo;

import java.util.ArrayList;

final class AlbumShopSearchClickListener implements View.OnClickListener {

	final AlbumShopSearchActivity activity;

	AlbumShopSearchClickListener(AlbumShopSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.iv_search_close) {
			activity.searchEdit.setText("");
			activity.clearButton.setVisibility(View.GONE);
			// A new empty list is assigned rather than clearing the old one. The adapter, when it
			// exists, is pointed at the new list so the view shows no results.
			activity.items = new ArrayList<AlbumInfo>();
			if (activity.adapter != null) {
				activity.adapter.setItems(activity.items);
			}
			activity.contentLayout.setVisibility(View.GONE);
			if (!activity.inputMethod.isActive()) {
				activity.inputMethod.showSoftInput(activity.searchEdit, 0);
			}
		} else if (v.getId() == R.id.btn_left) {
			activity.finish();
		}
	}

}
