/*
 * Draws pointCount dots in a centred row, filling the one at currentIndex with a colour of its
 * own. The radius is 4 dp, centres sit four radii apart, and the view asks for a height of four
 * radii. Callers set the count and then call update so size and drawing follow; setCurrentIndex
 * only redraws.
 */
package com.elrevex.sxls.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 画廊下方的页码圆点，当前页的圆点高亮。
 */
public class SelectedPointView extends View {
	private int pointCount;
	private int currentIndex;
	private float radius;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SelectedPointView(Context context) {
		this(context, null);
	}

	public SelectedPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// At density 2 the radius is 8 px, giving 32 px between centres and a preferred height of
		// 32.
		this.radius = 4 * context.getResources().getDisplayMetrics().density;
	}

	public void reset() {
		this.pointCount = 0;
		this.currentIndex = 0;
	}

	public void setPointCount(int count) {
		this.pointCount = count;
	}

	public void update() {
		requestLayout();
		invalidate();
	}

	public void setCurrentIndex(int index) {
		this.currentIndex = index;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (this.radius * 4), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float step = this.radius * 4;
		// First centre of a centred row: in a 200 px view with 3 dots and step 32 the centres are
		// 68, 100 and 132. An index outside 0 to count-1 leaves every dot plain.
		float x = (getWidth() - step * (this.pointCount - 1)) / 2;
		for (int i = 0; i < this.pointCount; i++) {
			this.paint.setColor(i == this.currentIndex ? 0xffff8800 : 0xffbbbbbb);
			canvas.drawCircle(x + step * i, getHeight() / 2, this.radius, this.paint);
		}
	}
}
