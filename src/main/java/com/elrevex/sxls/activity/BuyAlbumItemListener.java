/*
 * Row actions for bought albums: the primary action opens the album detail by id and title, and
 * the secondary action passes the whole AlbumInfo to the audio shop as extra "album".
 */
package com.elrevex.sxls.activity;

import android.content.Intent;

import com.elrevex.sxls.adapter.OnShopItemClickListener;
import com.elrevex.sxls.entity.AlbumInfo;

final class BuyAlbumItemListener implements OnShopItemClickListener {
	final MyBuyAlbumListActivity activity;

	BuyAlbumItemListener(MyBuyAlbumListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrimaryAction(AlbumInfo book) {
		activity.startActivity(new Intent(activity, AlbumShopDetailActivity.class)
				.putExtra("id", book.getId()).putExtra("title", book.getTitle()));
	}

	@Override
	public void onSecondaryAction(AlbumInfo book) {
		activity.startActivity(new Intent(activity, AudioShopActivity.class).putExtra("album", book));
	}
}
