package com.elrevex.sxls.activity;

import android.content.Intent;

import com.elrevex.sxls.adapter.OnShopItemClickListener;
import com.elrevex.sxls.entity.BookInfo;

final class SearchResultOpenListener implements OnShopItemClickListener {

	final AlbumShopSearchActivity activity;

	SearchResultOpenListener(AlbumShopSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPrimaryAction(BookInfo item) {
		activity.startActivity(new Intent(activity,
				AlbumShopDetailActivity.class).putExtra("", item.getBookId())
				.putExtra("title", item.getTitle()));
	}

	@Override
	public final void onSecondaryAction(BookInfo item) {
		activity.startActivity(new Intent(activity, AudioShopActivity.class)
				.putExtra("", item.getBookId()).putExtra("title", item.getTitle())
				.putExtra("isBuy", item.isFree()));
	}

}
