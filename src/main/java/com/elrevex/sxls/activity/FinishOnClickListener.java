/*
 * Click handler that closes the suggestion-writing screen by finishing its activity.
 */
package com.elrevex.sxls.activity;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {

	final WriteSuggestionActivity activity;

	FinishOnClickListener(WriteSuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
