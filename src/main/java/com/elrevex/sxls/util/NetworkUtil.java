/*
 * Reports whether an active network exists and is available. It returns false when the
 * connectivity service or the active network info is null.
 */
package com.elrevex.sxls.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nw=null;
		if(cm!= null) nw = cm.getActiveNetworkInfo();
		return nw==null?false:nw.isAvailable();
	}

}
