package com.elrevex.sxls.view;

import android.view.View;

/**
 * 下拉刷新的回调。头部状态：0 空闲，1 下拉中，2 松开刷新，3 刷新中。
 */
public interface PullRefreshListener {

	/** 开始刷新 */
	void onRefresh();

	/** 头部状态改变，header 为刷新头视图 */
	void onPullStateChanged(View header, int oldState, int newState);
}
