/*
 * Result checker bound to the audio shop page; context, error info and parameters go to
 * ResultDispatcher unchanged, and only the activity is kept.
 */
package com.elrevex.sxls.activity;

import android.content.Context;

import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.util.ResultDispatcher;

final class AudioShopResultChecker extends ResultDispatcher {
	final AudioShopActivity activity;

	AudioShopResultChecker(AudioShopActivity activity, Context context, ErrorInfo errorInfo,
			Object... params) {
		super(context, errorInfo, params);
		this.activity = activity;
	}

}
