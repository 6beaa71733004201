/*
 * Validates the feedback text before submitting it. The trimmed content must be 1 to 500
 * characters and a network must be available. Otherwise one message is toasted and no request is
 * made.
 */
package com.elrevex.sxls.activity;

import android.view.View;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.util.NetworkUtil;

final class SuggestionSubmitClickListener implements View.OnClickListener {

	final WriteSuggestionActivity activity;

	SuggestionSubmitClickListener(WriteSuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String content = activity.contentEdit.getText().toString().trim();
		String message = null;
		// The checks run in order and only the first failure is reported. For example, empty text
		// while offline shows the empty-content message, not the network one.
		if (content.length() == 0) {
			message = "请填写反馈内容";
		} else if (content.length() > 500) {
			message = "反馈内容不能超过500字";
		} else if (!NetworkUtil.isNetworkAvailable(activity)) {
			message = activity.getResources().getString(R.string.error_1);
		}
		if (message != null) {
			activity.toast = CommonUtils.showToast(activity, activity.toast, message);
			return;
		}
		activity.submitTask = new SuggestionSubmitTask(activity);
		activity.submitTask.execute("http://203.0.113.10/sxlsprj/api/v1/suggestion.php?a=add");
	}

}
