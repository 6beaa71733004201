package com.elrevex.sxls.activity;

import android.content.Context;

import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.util.ResultDispatcher;

final class AudioShopResultChecker extends ResultDispatcher {
	final AudioShopActivity activity;

	AudioShopResultChecker(AudioShopActivity activity, Context context, ErrorInfo exception,
			Object... params) {
		super(context, exception, params);
		this.activity = activity;
	}

}
