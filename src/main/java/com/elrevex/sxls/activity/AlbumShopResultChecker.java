package com.elrevex.sxls.activity;

import android.content.Context;

import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.util.ResultDispatcher;

final class AlbumShopResultChecker extends ResultDispatcher {
	final BaseAlbumShopActivity activity;

	AlbumShopResultChecker(BaseAlbumShopActivity activity, Context context, ErrorInfo exception,
			Object... params) {
		super(context, exception, params);
		this.activity = activity;
	}

}
