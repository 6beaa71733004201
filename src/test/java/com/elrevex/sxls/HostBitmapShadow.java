/*
 * Replaces BitmapFactory's file and stream decoders in Robolectric's legacy graphics mode, so that
 * a RuntimeException from the legacy decoder comes back as null. The Picker chooses this shadow in
 * legacy mode and ShadowNativeBitmapFactory in native mode, where these overrides don't apply.
 */
package com.elrevex.sxls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowNativeBitmapFactory;

import java.io.InputStream;

/**
 * Android's decoders give null for data they can't decode (a cache file still being written);
 * Robolectric's legacy ones throw, so the host answers as the device does.
 */
@Implements(value = BitmapFactory.class, shadowPicker = HostBitmapShadow.Picker.class)
public class HostBitmapShadow extends ShadowBitmapFactory {
	@Implementation
	protected static Bitmap decodeFile(String pathName, BitmapFactory.Options opts) {
		try {
			// Any RuntimeException from the legacy decode becomes null, which callers already
			// treat as undecodable data.
			return ShadowBitmapFactory.decodeFile(pathName, opts);
		} catch (RuntimeException e) {
			return null;
		}
	}

	@Implementation
	protected static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
		try {
			return ShadowBitmapFactory.decodeStream(is, outPadding, opts);
		} catch (RuntimeException e) {
			return null;
		}
	}

	@Implementation
	protected static Bitmap decodeStream(InputStream is) {
		// Goes through the three-argument form, so it returns the same null on failure.
		return decodeStream(is, null, null);
	}

	public static final class Picker extends GraphicsShadowPicker<Object> {
		public Picker() {
			super(HostBitmapShadow.class, ShadowNativeBitmapFactory.class);
		}
	}
}
