/*
 * Switches BaseTabActivity's tab bar to the tapped tab. It updates both icons, the title and the
 * hosted tab from the activity's TabItem list.
 */
package com.elrevex.sxls.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrevex.sxls.entity.TabItem;

/**
 * Tab icon click: the tag holds the tab index. The old tab gets its normal icon, the new one its
 * highlighted icon, then the title and the hosted tab follow.
 */
final class TabItemClickListener implements View.OnClickListener {

	final BaseTabActivity activity;

	TabItemClickListener(BaseTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		// A tap on the current tab returns early, so no icon, title or tab change is made.
		if (index == activity.selectedIndex) {
			return;
		}
		TabItem oldTab = (TabItem) activity.tabs.get(activity.selectedIndex);
		TabItem newTab = (TabItem) activity.tabs.get(index);
		// the icon is the first child of each tab layout
		((ImageView) ((ViewGroup) activity.tabContainer.getChildAt(activity.selectedIndex))
				.getChildAt(0)).setImageResource(oldTab.getIconRes());
		((ImageView) ((ViewGroup) activity.tabContainer.getChildAt(index))
				.getChildAt(0)).setImageResource(newTab.getSelectedIconRes());
		activity.titleView.setText(newTab.getTitle());
		activity.tabHost.setCurrentTabByTag("tab" + index);
		// selectedIndex is updated last because the icon reset above reads it to find the previous
		// tab.
		activity.selectedIndex = index;
	}
}
