/*
 * Runs when its dialog is cancelled, cancels the suggestion submit task if it is still live, and
 * drops the activity's reference to it.
 */
package com.elrevex.sxls.activity;

import android.content.DialogInterface;

final class SuggestionCancelListener implements DialogInterface.OnCancelListener {

	final WriteSuggestionActivity activity;

	SuggestionCancelListener(WriteSuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (activity.submitTask != null && !activity.submitTask.isCancelled()) {
			// With cancel(true) the worker thread may be interrupted, and AsyncTask then calls
			// onCancelled instead of onPostExecute.
			activity.submitTask.cancel(true);
			activity.submitTask = null;
		}
	}

}
