/*
 * Starts a load-more request when the more button is pressed. It shows the loading text and
 * disables the button so it cannot fire again; load type 2 makes the fetch task request the next
 * page.
 */
package com.elrevex.sxls.activity;

import android.view.View;
import android.widget.Button;

import com.elrevex.sxls.R;

final class AlbumLoadMoreListener implements View.OnClickListener {
	final BaseAlbumShopActivity activity;

	AlbumLoadMoreListener(BaseAlbumShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 设置按钮显示为正在加载,设置按钮不可用
		((Button) v)
				.setText(activity.getResources().getString(
						R.string.btn_more_loading));
		v.setEnabled(false);
		activity.pageInfo.setLoadType(2);
		activity.loadData();
	}
}
