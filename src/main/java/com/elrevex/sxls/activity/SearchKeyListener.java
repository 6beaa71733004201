/*
 * Starts a new search when Enter is pressed in the search field. An empty field only shows a
 * toast, and no network shows the error_1 toast. Otherwise it hides the keyboard, shows the result
 * area and starts a first search with load type 0.
 */
package com.elrevex.sxls.activity;

import android.view.KeyEvent;
import android.view.View;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.util.NetworkUtil;

final class SearchKeyListener implements View.OnKeyListener {

	final AlbumShopSearchActivity activity;

	SearchKeyListener(AlbumShopSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the key-down half of Enter is handled, so one press starts one search.
		if (keyCode == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// This check uses the untrimmed text, so a field holding only spaces passes it.
			if (activity.searchEdit.getText().toString().equals("")) {
				activity.toast = CommonUtils.showToast(activity, activity.toast,
						"");
			} else if (NetworkUtil.isNetworkAvailable(activity)) {
				activity.inputMethod.hideSoftInputFromWindow(
								activity.searchEdit.getWindowToken(), 0);
				activity.contentLayout.setVisibility(View.VISIBLE);
				activity.searchState.setLoadType(0);
				AlbumShopSearchActivity.startSearch(activity);
			} else {
				activity.toast = CommonUtils.showToast(activity, activity.toast,
						activity.getResources().getString(R.string.error_1));
			}
			// Returning true consumes every Enter key-down, even when no search starts; all other
			// keys pass through.
			result = true;
		}
		return result;
	}

}
