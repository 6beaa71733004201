package com.elrevex.sxls.view;

/**
 * MultitouchView 上的手势回调。
 */
public interface MultitouchListener {

	/** 单击 */
	void onTap(MultitouchView view);

	/** 长按 */
	void onLongPress(MultitouchView view);

	/** 横向滑动，direction 为 1 向右、-1 向左 */
	void onFling(MultitouchView view, int direction);
}
