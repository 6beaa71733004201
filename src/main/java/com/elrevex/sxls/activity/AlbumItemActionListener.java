/*
 * Handles the two actions of a shop album row. The primary action opens the album detail screen
 * with the album's id and title. The secondary action opens the album's audio list and passes the
 * whole AlbumInfo as the "album" extra.
 */
package com.elrevex.sxls.activity;

import android.app.Activity;
import android.content.Intent;

import com.elrevex.sxls.entity.AlbumInfo;
import com.elrevex.sxls.adapter.OnShopItemClickListener;

final class AlbumItemActionListener implements OnShopItemClickListener {

	final Activity activity;

	// Used by the shop tabs and the search results alike.
	AlbumItemActionListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrimaryAction(AlbumInfo book) {
		activity.startActivity(new Intent(activity,
				AlbumShopDetailActivity.class)
				.putExtra("id", book.getId()).putExtra("title",
						book.getTitle()));
	}

	@Override
	public void onSecondaryAction(AlbumInfo book) {
		activity.startActivity(new Intent(activity, AudioShopActivity.class)
				.putExtra("album", book));
	}

}
