/*
 * Delayed callback that, when its delay expires, fetches the input method manager into the search
 * activity's field and toggles the soft keyboard.
 */
package com.elrevex.sxls.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.elrevex.sxls.util.DelayCallback;

final class SearchInputMethodCallback implements DelayCallback {

	final AlbumShopSearchActivity activity;

	SearchInputMethodCallback(AlbumShopSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeout() {
		// Storing the manager on the activity makes it available to the other search listeners
		// that read inputMethod.
		activity.inputMethod = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		activity.inputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
