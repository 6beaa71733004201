/*
 * Result checker that holds a BaseAlbumShopActivity, so any activity of that base can use it;
 * context, error info and parameters go to ResultDispatcher unchanged.
 */
package com.elrevex.sxls.activity;

import android.content.Context;

import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.util.ResultDispatcher;

final class AlbumShopResultChecker extends ResultDispatcher {
	final BaseAlbumShopActivity activity;

	AlbumShopResultChecker(BaseAlbumShopActivity activity, Context context, ErrorInfo errorInfo,
			Object... params) {
		super(context, errorInfo, params);
		this.activity = activity;
	}

}
