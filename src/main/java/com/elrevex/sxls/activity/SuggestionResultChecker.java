/*
 * A result checker for a suggestion submission. On success it shows the server's message through
 * the activity's shared toast.
 */
package com.elrevex.sxls.activity;

import android.content.Context;

import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.util.ResultDispatcher;

final class SuggestionResultChecker extends ResultDispatcher {

	final WriteSuggestionActivity activity;

	SuggestionResultChecker(WriteSuggestionActivity activity, Context context,
			ErrorInfo errorInfo, Object... args) {
		super(context, errorInfo, args);
		this.activity = activity;
	}

	@Override
	public final boolean onSuccess() {
		activity.toast = CommonUtils.showToast(activity, activity.toast,
				getResult().getMessage());
		// The superclass result is returned unchanged, so this override only adds the toast.
		return super.onSuccess();
	}

}
