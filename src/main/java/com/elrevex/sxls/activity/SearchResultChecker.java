/*
 * A result checker for the album shop search that only keeps its activity and leaves every
 * callback to ResultDispatcher, which receives the context, status and args unchanged.
 */
package com.elrevex.sxls.activity;

import android.content.Context;

import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.util.ResultDispatcher;

final class SearchResultChecker extends ResultDispatcher {

	final AlbumShopSearchActivity activity;

	SearchResultChecker(AlbumShopSearchActivity activity, Context context,
			ErrorInfo errorInfo, Object... args) {
		super(context, errorInfo, args);
		this.activity = activity;
	}

}
