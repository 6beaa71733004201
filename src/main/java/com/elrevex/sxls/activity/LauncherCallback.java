/*
 * Runs when the launcher delay ends and compares the stored before_version with the app version. A
 * newer app records its version and opens IndicatorActivity; otherwise the local album list opens.
 * The launcher finishes in both cases.
 */
package com.elrevex.sxls.activity;

import android.content.Intent;

import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.util.DelayCallback;

final class LauncherCallback implements DelayCallback {

	final LauncherActivity activity;

	LauncherCallback(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeout() {
		final float appVer = CommonUtils.getAppVersion(this.activity);
		Intent intent;
		// With no stored value, the default 0 makes any positive app version count as new.
		float beforeVer = Float.valueOf(activity.app.getConfig("before_version", "0"));
		if (beforeVer < appVer) {
			activity.app.putConfig("before_version", String.valueOf(appVer));
			intent = new Intent(activity, IndicatorActivity.class);
		} else {
			intent = new Intent(activity, LocalAlbumListActivity.class);
		}
		activity.startActivity(intent);
		activity.finish();
	}

}
