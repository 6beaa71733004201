/*
 * ListView subclass that adds no behaviour; its two constructors let it be created in code or
 * inflated from a layout.
 */
package com.elrevex.sxls.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 设置页使用的圆角分组列表（外观由布局给出）。
 */
public class CornerListView extends ListView {

	public CornerListView(Context context) {
		super(context);
	}

	public CornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
