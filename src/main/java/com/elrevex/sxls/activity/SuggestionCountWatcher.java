/*
 * Updates the counter for the suggestion field against a 500-character limit, using the trimmed
 * length.
 */
package com.elrevex.sxls.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SuggestionCountWatcher implements TextWatcher {

	final WriteSuggestionActivity activity;

	SuggestionCountWatcher(WriteSuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Over the limit the counter shows the excess, so 520 characters give 20. Otherwise it
		// shows what is left, so 480 characters also give 20.
		if (s.toString().trim().length() > 500) {
			activity.hintView.setText("");
			activity.countView.setText("  " + (s.toString().trim().length() - 500) + "  ");
		} else {
			activity.hintView.setText("");
			activity.countView.setText("  " + (500 - s.toString().trim().length()) + "  ");
		}
	}

}
