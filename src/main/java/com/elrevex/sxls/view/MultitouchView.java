/*
 * Frame layout that feeds every touch to a GestureDetector and reports tap, long press and
 * horizontal fling to one MultitouchListener.
 */
package com.elrevex.sxls.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 播放页的触摸区域，把单击、长按和横向滑动交给 MultitouchListener。
 */
public class MultitouchView extends FrameLayout {
	/**
	 * Package-visible so MultitouchGestureListener can read it; while it is null, gestures are
	 * consumed and ignored.
	 */
	MultitouchListener listener;
	private GestureDetector detector;

	public MultitouchView(Context context) {
		this(context, null);
	}

	public MultitouchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.detector = new GestureDetector(context, new MultitouchGestureListener(this));
	}

	public void setMultitouchListener(MultitouchListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch goes to the detector and its result is returned, so the view keeps receiving
		// each gesture that began with onDown.
		return this.detector.onTouchEvent(event);
	}
}
