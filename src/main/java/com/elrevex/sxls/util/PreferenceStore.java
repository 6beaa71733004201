/*
 * Wraps a private-mode SharedPreferences file of the given name. It offers a string getter and
 * exposes the prefs directly for other access.
 */
package com.elrevex.sxls.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
	public PreferenceStore(Context context, String name) {
		prefs = context.getSharedPreferences(name,
				Context.MODE_PRIVATE);
	}

	public final String getString(String key, String defVal) {
		return prefs.getString(key, defVal);
	}

	public SharedPreferences prefs;
}
