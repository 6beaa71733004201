/*
 * Tab host with two tabs, collection with id 1 and settings with id 2, each with normal and
 * pressed icons. The left button closes it, and the window background is set to the settings
 * background image after the base setup.
 */
package com.elrevex.sxls.activity;

import android.os.Bundle;

import com.elrevex.sxls.R;
import com.elrevex.sxls.entity.TabItem;

import java.util.ArrayList;
import java.util.List;

public class SettingAndCollectionActivity extends BaseTabActivity {
	@Override
	public final List getTabs() {
		List tabs = new ArrayList();
		tabs.add(new TabItem(1,"",CollectionActivity.class,R.drawable.btn_collection_normal,R.drawable.btn_collection_press,false,null));
		tabs.add(new TabItem(2,"",SettingActivity.class,R.drawable.btn_setting_normal,R.drawable.btn_setting_press,false,null));
		return tabs;
	}
	@Override
	public final void onLeftButtonClick() {
		finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(R.drawable.setting_bg);
	}
}
