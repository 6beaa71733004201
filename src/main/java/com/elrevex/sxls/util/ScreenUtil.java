/*
 * Reads the display metrics of the given context into a new ScreenInfo on every call.
 */
package com.elrevex.sxls.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.elrevex.sxls.entity.ScreenInfo;

/**
 * Screen size as a ScreenInfo record: width and height in pixels, and the density.
 */
public final class ScreenUtil {
	public static ScreenInfo getScreenInfo(Context context) {
		// Values come from the context's resources, so each call reflects the metrics in effect at
		// that moment.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		ScreenInfo info = new ScreenInfo();
		info.setWidth(dm.widthPixels);
		info.setHeight(dm.heightPixels);
		info.setDensity(dm.density);
		return info;
	}
}
