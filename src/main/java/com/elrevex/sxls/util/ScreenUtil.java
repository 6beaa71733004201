package com.elrevex.sxls.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.elrevex.sxls.entity.UserLevel;

/**
 * Screen size as a UserLevel record: level holds the width and exp the height in pixels, ratio
 * the density.
 */
public final class ScreenUtil {
	public static UserLevel getScreenInfo(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		UserLevel info = new UserLevel();
		info.setLevel(dm.widthPixels);
		info.setExp(dm.heightPixels);
		info.setRatio(dm.density);
		return info;
	}
}
