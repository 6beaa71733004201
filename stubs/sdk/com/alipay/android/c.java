// Stand-in for the Alipay secure-pay SDK (com.alipay.android), which can't be had here.
// Only the members the app calls. Plugin check: the stand-in itself plays the secure-pay plugin.
package com.alipay.android;

import android.app.Activity;

public class c {
	private final Activity activity;

	public c(Activity activity) {
		this.activity = activity;
	}

	/** Is the secure-pay plugin present? The stand-in is, so true. */
	public boolean a() {
		return this.activity != null;
	}
}
