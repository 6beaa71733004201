/*
 * Sends a suggestion in the background and closes the screen when it is accepted. onPreExecute
 * shows the loading dialog. doInBackground posts the trimmed name, content and contact fields to
 * the first URL argument. onPostExecute closes the dialog, has the activity analyze the reply,
 * finishes on state 1 and shows a toast for the response code.
 */
package com.elrevex.sxls.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class SuggestionSubmitTask extends AsyncTask<String, String, ResponseInfo> {

	final WriteSuggestionActivity activity;

	public SuggestionSubmitTask(WriteSuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final ResponseInfo doInBackground(String... urls) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// The edit texts are read on the worker thread, so their values at that moment are what
		// get sent.
		params.add(new BasicNameValuePair("name", activity.nameEdit.getText()
				.toString().trim()));
		params.add(new BasicNameValuePair("content", activity.contentEdit
				.getText().toString().trim()));
		params.add(new BasicNameValuePair("contact", activity.contactEdit
				.getText().toString().trim()));
		return HttpUtils.httpPost(params, urls[ 0 ]);
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(ResponseInfo result) {
		super.onPostExecute(result);
		// The dialog is cancelled before the null check, so it closes even when no response came
		// back.
		activity.loadingDialog.cancel();
		if (result != null) {
			int state = 0;
			// An empty body keeps state 0, which leaves the screen open.
			if (!TextUtils.isEmpty(result.getContent())) {
				state = activity.analyzeResult(result);
			}
			// 1 means the suggestion was accepted
			if (state == 1) {
				activity.finish();
			}
			activity.toast = HttpUtils.showToast(activity, activity.toast,
					result.getCode());
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.showLoadingDialog();
	}

}
