/*
 * Builds a tab screen with a custom row of tab buttons under a fixed title bar, driven by hooks
 * that subclasses override: getTabs supplies TabItem entries, getLayoutStyle picks icon-only
 * buttons (1) or icon-and-label buttons (2), and the left and right button methods handle the
 * title bar. onCreate adds one TabHost tab per item, each launching its target activity with this
 * activity's extras, plus one clickable button view per tab tagged with its index. The tab_index
 * extra chooses the initially selected tab, which gets the highlighted icon, sets the title text
 * and is made current.
 */
package com.elrevex.sxls.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.elrevex.sxls.R;
import com.elrevex.sxls.entity.TabItem;

import java.util.List;

/**
 * 默认的有Tab活动布局，包括title固定布局
 *
 */
public class BaseTabActivity extends TabActivity {
	TabHost tabHost;
	TextView titleView;
	LinearLayout tabContainer;
	/**
	 * Index into tabs of the selected tab; it matches the "tab" + index tag given to each TabHost
	 * tab.
	 */
	int selectedIndex;
	List tabs;
	private View.OnClickListener navClickListener = new TabButtonClickListener(
			this);
	private View.OnClickListener tabItemListener = new TabItemClickListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.basetab);

		Bundle extra = this.getIntent().getExtras();
		// Without extras there is no tab index or arguments to pass on, so the activity finishes
		// before building anything.
		if (extra == null) {
			this.finish();
			return;
		}

		this.tabContainer = ((LinearLayout) this
				.findViewById(R.id.ll_tabs_container));
		this.selectedIndex = extra.getInt("tab_index", 0);
		this.tabHost = this.getTabHost();
		this.tabs = this.getTabs();
		int tabsCount = this.tabs.size();

		ViewGroup.MarginLayoutParams iconLayoutParams = null;
		LinearLayout.LayoutParams textLayoutParams = null;
		// Width 0 with weight 1 makes every tab button share the row equally; with four tabs each
		// takes a quarter.
		LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT);
		containerLayoutParams.weight = 1.0F;

		// Style 1 puts a centered tab_icon square in a FrameLayout; style 2 uses the smaller
		// tab_icon_small square in a vertical LinearLayout.
		if (this.getLayoutStyle() == 1) {
			iconLayoutParams = new FrameLayout.LayoutParams(
					(int) this.getResources().getDimension(R.dimen.tab_icon),
					(int) this.getResources().getDimension(R.dimen.tab_icon));
			((FrameLayout.LayoutParams) iconLayoutParams).gravity = Gravity.CENTER;
		} else if (this.getLayoutStyle() == 2) {
			iconLayoutParams = new LinearLayout.LayoutParams(
					(int) this.getResources().getDimension(
							R.dimen.tab_icon_small),
					(int) this.getResources().getDimension(
							R.dimen.tab_icon_small));
		}
		if (this.getLayoutStyle() == 2) {
			// Height 0 with weight 1 lets the label take whatever height is left below the icon in
			// style 2.
			textLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 0);
			textLayoutParams.weight = 1.0F;
		}

		for (int i = 0; i < tabsCount; ++i) {
			TabItem tab = (TabItem) this.tabs.get(i);

			// 将当前页面的参数传给每个Tab
			Intent intent = new Intent(this, tab.getTarget());
			// Every tab's intent carries a copy of this activity's extras, so each target sees the
			// same arguments, including tab_index.
			intent.putExtras(this.getIntent().getExtras());

			// The spec tag "tab" + i is what setCurrentTabByTag uses below to select the starting
			// tab.
			TabHost.TabSpec spec = this.tabHost
					.newTabSpec("tab" + i)
					.setIndicator(
							"TAB" + i)
					.setContent(intent);
			this.tabHost.addTab(spec);

			// 创建表头Icon
			ViewGroup iconLayout = null;
			if (this.getLayoutStyle() == 1)
				iconLayout = new FrameLayout(this);
			else if (this.getLayoutStyle() == 2) {
				iconLayout = new LinearLayout(this);
				((LinearLayout) iconLayout).setOrientation(LinearLayout.VERTICAL);
				((LinearLayout) iconLayout).setGravity(Gravity.CENTER_HORIZONTAL);
			}
			// 设置表头点击事件
			iconLayout.setOnClickListener(this.tabItemListener);
			// Both the button layout and its icon carry the index as tag and share one listener,
			// so a click on either reports the same tab.
			iconLayout.setTag(i);
			// 表头图标
			ImageView icon = new ImageView(this);
			icon.setOnClickListener(this.tabItemListener);
			icon.setTag(i);
			icon
					.setScaleType(ImageView.ScaleType.FIT_XY);

			// 选中的Tab使用高亮图标
			if (i == this.selectedIndex)
				icon.setImageResource(tab.getSelectedIconRes());
			else {
				icon.setImageResource(tab.getIconRes());
			}
			// The layout params were built to match the container type: FrameLayout params for
			// style 1 and LinearLayout params for style 2.
			iconLayout.addView(icon, iconLayoutParams);

			if (this.getLayoutStyle() == 2) {
				TextView txtTitle = new TextView(this);
				txtTitle.setTextColor(Color.WHITE);
				txtTitle.setTextSize(12.0F);
				txtTitle.setText(tab.getLabel());
				txtTitle.setGravity(Gravity.CENTER);
				iconLayout.addView(txtTitle, textLayoutParams);
			}

			this.tabContainer.addView(iconLayout, containerLayoutParams);

		}

		this.titleView = (TextView) this.findViewById(R.id.tv_title);
		// The title comes from the selected tab, so tab_index must be within the range of the list
		// from getTabs.
		this.titleView.setText(((TabItem) this.tabs.get(this.selectedIndex))
				.getTitle());
		this.tabHost.setCurrentTabByTag("tab" + this.selectedIndex);

		this.findViewById(R.id.btn_left).setOnClickListener(
				this.navClickListener);
		this.findViewById(R.id.btn_right).setOnClickListener(
				this.navClickListener);
		// The right button is shown only when a subclass returns true from isRightButtonVisible.
		this.findViewById(R.id.btn_right).setVisibility(
				this.isRightButtonVisible() ? View.VISIBLE : View.GONE);
	}

	public static void doNothing() {
	}

	public boolean isRightButtonVisible() {
		return false;
	}

	public void onLeftButtonClick() {
	}

	public void onRightButtonClick() {
	}

	/**
	 * Returns null here, so subclasses must override it; onCreate calls size() on the result.
	 */
	public List getTabs() {
		return null;
	}

	/**
	 * Defaults to the icon-only style 1.
	 */
	public int getLayoutStyle() {
		return 1;
	}

}
