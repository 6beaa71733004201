package com.elrevex.sxls.activity;

import android.content.Context;

import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.util.ResultDispatcher;

final class SearchRequestTask extends ResultDispatcher {

	final AlbumShopSearchActivity activity;

	SearchRequestTask(AlbumShopSearchActivity activity, Context context,
			ErrorInfo errorInfo, Object... args) {
		super(context, errorInfo, args);
		this.activity = activity;
	}

}
