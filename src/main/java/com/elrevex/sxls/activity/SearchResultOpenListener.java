/*
 * Routes the two actions of a search result item to screens. The primary action opens the album
 * detail screen and the secondary one opens the audio shop. Each passes the album id and title,
 * and the secondary also passes whether the album was bought as isBuy.
 */
package com.elrevex.sxls.activity;

import android.content.Intent;

import com.elrevex.sxls.adapter.OnShopItemClickListener;
import com.elrevex.sxls.entity.AlbumInfo;

final class SearchResultOpenListener implements OnShopItemClickListener {

	final AlbumShopSearchActivity activity;

	SearchResultOpenListener(AlbumShopSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPrimaryAction(AlbumInfo item) {
		activity.startActivity(new Intent(activity,
				AlbumShopDetailActivity.class).putExtra("", item.getId())
				.putExtra("title", item.getTitle()));
	}

	@Override
	public final void onSecondaryAction(AlbumInfo item) {
		activity.startActivity(new Intent(activity, AudioShopActivity.class)
				.putExtra("", item.getId()).putExtra("title", item.getTitle())
				.putExtra("isBuy", item.isBought()));
	}

}
