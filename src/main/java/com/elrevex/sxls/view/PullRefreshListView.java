/*
 * Stacks a refresh header above a PullListView and turns a downward drag at the list's top into a
 * refresh. The header starts hidden by a top padding of minus its measured height.
 * onInterceptTouchEvent takes the gesture once the finger has moved down more than the touch slop
 * while the list rests at its first row, and onTouchEvent then pulls the header down by half the
 * drag. setState reports each change to the listener. Releasing in state 2 calls refresh, which
 * keeps the header open until onRefreshComplete hides it; with no listener, no pull is taken.
 */
package com.elrevex.sxls.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrevex.sxls.R;

/**
 * 下拉刷新列表：上面是刷新头，下面是 PullListView。
 * 头部状态：0 空闲，1 下拉中，2 松开刷新，3 刷新中。
 */
public class PullRefreshListView extends LinearLayout {
	private View header;
	private PullListView listView;
	private PullRefreshListener listener;
	private String key;
	private int mode;
	/**
	 * Changes only through setState, so the listener sees every change.
	 */
	private int state;
	private int headerHeight;
	private int touchSlop;
	/**
	 * Y of the gesture's start, reset at interception so the pull counts from where the slop was
	 * passed.
	 */
	private float startY;

	public PullRefreshListView(Context context) {
		this(context, null);
	}

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		this.header = LayoutInflater.from(context).inflate(R.layout.pull_refresh_header, this, false);
		// A 0 spec is UNSPECIFIED with size 0, so this gives the header's natural height before
		// any layout.
		this.header.measure(0, 0);
		this.headerHeight = this.header.getMeasuredHeight();
		this.header.setPadding(0, -this.headerHeight, 0, 0);
		addView(this.header);
		this.listView = new PullListView(context);
		addView(this.listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public PullListView getListView() {
		return this.listView;
	}

	public void setRefreshMode(int mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(String key, PullRefreshListener listener) {
		this.key = key;
		this.listener = listener;
	}

	public void setHeaderTextColor(int color) {
		((TextView) this.header.findViewById(R.id.indicator_text)).setTextColor(color);
		((TextView) this.header.findViewById(R.id.refresh_time)).setTextColor(color);
	}

	/** 显示刷新头并开始刷新 */
	public void refresh() {
		// A refresh already running is not restarted, so onRefresh comes once per refresh.
		if (this.state == 3) {
			return;
		}
		this.header.setPadding(0, 0, 0, 0);
		setState(3);
		if (this.listener != null) {
			this.listener.onRefresh();
		}
	}

	/** 刷新结束，收起刷新头 */
	public void onRefreshComplete() {
		this.header.setPadding(0, -this.headerHeight, 0, 0);
		setState(0);
	}

	private void setState(int newState) {
		// Equal states are not reported, so repeated MOVE events in one state don't call the
		// listener again.
		if (newState != this.state) {
			int oldState = this.state;
			this.state = newState;
			if (this.listener != null) {
				this.listener.onPullStateChanged(this.header, oldState, newState);
			}
		}
	}

	/**
	 * An empty list counts as at the top; otherwise the first item must be visible and its top not
	 * above the list's top padding.
	 */
	private boolean isListAtTop() {
		return this.listView.getChildCount() == 0 || (this.listView.getFirstVisiblePosition() == 0
				&& this.listView.getChildAt(0).getTop() >= this.listView.getPaddingTop());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Taken here because the DOWN goes on to the list, and onTouchEvent may never see it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			this.startY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && this.listener != null && this.state != 3
				&& ev.getY() - this.startY > this.touchSlop && isListAtTop()) {
			// With slop 8, a touch at 100 intercepted at 110 makes the pull count from 110, so the
			// header doesn't jump.
			this.startY = ev.getY();
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.startY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (this.state != 3 && this.listener != null) {
				// Half the drag, never below zero: with a header 60 tall, a drag of 80 gives 40,
				// padding -20 and state 1, and a drag of 130 gives 65 and state 2.
				int distance = Math.max(0, (int) (ev.getY() - this.startY) / 2);
				this.header.setPadding(0, distance - this.headerHeight, 0, 0);
				setState(distance == 0 ? 0 : (distance < this.headerHeight ? 1 : 2));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A shorter pull hides the header again, and a release during a running refresh
			// changes nothing.
			if (this.state == 2) {
				refresh();
			} else if (this.state != 3) {
				onRefreshComplete();
			}
			break;
		}
		return true;
	}
}
