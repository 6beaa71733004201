/*
 * Turns GestureDetector callbacks from MultitouchView into calls on that view's listener, which
 * may be null.
 */
package com.elrevex.sxls.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class MultitouchGestureListener extends GestureDetector.SimpleOnGestureListener {
	final MultitouchView view;

	MultitouchGestureListener(MultitouchView view) {
		this.view = view;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true here is required; otherwise GestureDetector drops the rest of the gesture
		// and no tap, long press or fling arrives.
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (view.listener != null) {
			view.listener.onTap(view);
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		if (view.listener != null) {
			view.listener.onLongPress(view);
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Only mostly horizontal flings count, and a vertical fling is consumed with no callback.
		// A positive velocityX is a rightward swipe and is passed as 1.
		if (view.listener != null && Math.abs(velocityX) > Math.abs(velocityY)) {
			view.listener.onFling(view, velocityX > 0 ? 1 : -1);
		}
		return true;
	}
}
