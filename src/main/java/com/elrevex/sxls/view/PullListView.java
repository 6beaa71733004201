/*
 * Keeps the adapter and footer it is given, so callers can read them back and remove the footer
 * later.
 */
package com.elrevex.sxls.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * PullRefreshListView 中的列表，记住数据适配器和“加载更多”的底部按钮。
 */
public class PullListView extends ListView {
	private ListAdapter dataAdapter;
	private View footerView;

	public PullListView(Context context) {
		super(context);
	}

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// ListView may wrap the adapter once headers or footers exist, so the unwrapped adapter is
		// kept for getDataAdapter.
		this.dataAdapter = adapter;
		super.setAdapter(adapter);
	}

	@Override
	public void addFooterView(View view) {
		// Only the last footer added is remembered, so earlier ones cannot be removed through
		// removeFooter.
		this.footerView = view;
		super.addFooterView(view);
	}

	/** 移除加载更多按钮 */
	public void removeFooter() {
		// footerView is not cleared, so getFooterView still returns the footer after it has been
		// removed.
		if (this.footerView != null) {
			removeFooterView(this.footerView);
		}
	}

	/** 最后加入的底部视图（加载更多按钮） */
	public View getFooterView() {
		return this.footerView;
	}

	/** 未经包装的数据适配器，未设置时为 null */
	public ListAdapter getDataAdapter() {
		return this.dataAdapter;
	}
}
