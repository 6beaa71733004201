package com.elrevex.sxls.activity;

import android.content.Context;

import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.util.ResultDispatcher;

final class AudioShopLoadTask extends ResultDispatcher {
	final AudioShopActivity activity;

	AudioShopLoadTask(AudioShopActivity activity, Context context, ErrorInfo exception,
			Object... params) {
		super(context, exception, params);
		this.activity = activity;
	}

}
