/*
 * Posts a comment for the current album in the background and reports the outcome on the UI
 * thread. onPreExecute marks the activity as sending and shows its progress dialog. doInBackground
 * reads the comment text, the stored token and the album id, and posts them to the URL given as
 * the first argument. onPostExecute closes the dialog, lets the activity parse the reply, and
 * dismisses the comment popup unless parsing returned 1.
 */
package com.elrevex.sxls.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class AlbumShopCommentTask extends AsyncTask<String, String, ResponseInfo> {

	final AlbumShopDetailActivity activity;

	public AlbumShopCommentTask(AlbumShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final ResponseInfo doInBackground(String... urls) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// The text is trimmed, so leading and trailing spaces are not sent.
		params.add(new BasicNameValuePair("content", activity.commentEdit
				.getText().toString().trim()));
		params.add(new BasicNameValuePair("token", activity.app.getConfig("token", "")));
		params.add(new BasicNameValuePair("", activity.albumId + ""));
		// Only the first URL argument is used, so execute must be given at least one.
		return HttpUtils.httpPost(params, urls[ 0 ]);
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(ResponseInfo result) {
		super.onPostExecute(result);
		activity.progressDialog.cancel();
		// A null result leaves the popup open and shows no toast.
		if (result != null) {
			// State stays 0 when the reply has no content, so the popup is dismissed in that case.
			int state = 0;
			if (!TextUtils.isEmpty(result.getContent())) {
				state = AlbumShopDetailActivity.handleCommentResult(activity, result);
			}
			if (state != 1) {
				activity.postPopup.dismiss();
			}
			// A toast for the response code is shown whether or not parsing succeeded, and the
			// returned toast is kept on the activity.
			activity.toast = HttpUtils.showToast(activity, activity.toast,
					result.getCode());
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		AlbumShopDetailActivity.markSending(activity);
		AlbumShopDetailActivity.showProgressDialog(activity);
	}

}
