/*
 * Opens the audio shop screen for a tapped search row and passes the album as the album extra.
 */
package com.elrevex.sxls.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elrevex.sxls.entity.AlbumInfo;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final AlbumShopSearchActivity activity;

	SearchItemClickListener(AlbumShopSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Each row maps to the item at twice its position; for example, row 1 reads index 2 of
		// items.
		AlbumInfo book = (AlbumInfo) activity.items.get(position * 2);
		activity.startActivity(new Intent(activity, AudioShopActivity.class)
				.putExtra("album", book));
	}

}
