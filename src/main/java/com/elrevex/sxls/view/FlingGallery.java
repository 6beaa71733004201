/*
 * Gallery whose fling moves exactly one item, by sending a directional key instead of scrolling by
 * velocity.
 */
package com.elrevex.sxls.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 每次滑动只翻一页的图片画廊。
 */
public class FlingGallery extends Gallery {

	public FlingGallery(Context context) {
		super(context);
	}

	public FlingGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A rightward drag (e2 to the right of e1) sends DPAD_LEFT and shows the previous item.
		// Anything else, including a null start event, moves right. super is not called, so the
		// fling velocity is never applied.
		if (e1 != null && e2.getX() > e1.getX()) {
			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		} else {
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
		return true;
	}
}
