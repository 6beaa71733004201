/*
 * Shared paged-list screen for album lists: subclasses set the list type and a config key for the
 * list's last update time, and this class loads pages on a background thread, parses them into an
 * AlbumShopAdapter and handles the empty, error and load-more states. loadData starts an
 * AlbumListFetchTask, parseResponse returns 1, 0 or -1 for showRetryView, and both share pageInfo,
 * items and listView. setListTimeKey must be called before this onCreate, because onCreate reads
 * the key to build the page request. After the first resume, later resumes refresh a non-empty
 * list when the user is logged in.
 */
package com.elrevex.sxls.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevex.sxls.R;
import com.elrevex.sxls.adapter.AlbumShopAdapter;
import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.common.DialogUtil;
import com.elrevex.sxls.common.DisplayMode;
import com.elrevex.sxls.common.ImageLoader;
import com.elrevex.sxls.entity.PageRequest;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.util.JsonUtil;
import com.elrevex.sxls.view.PullListView;
import com.elrevex.sxls.view.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍列表基类
 *
 */
public class BaseAlbumShopActivity extends BaseActivity {
	/**
	 * Config key for this list's stored update time; a missing or blank stored value becomes "0".
	 */
	String listTimeKey;
	PageRequest pageInfo;
	String listType;
	List items;
	PullRefreshListView refreshListView;
	ViewGroup loadingView;
	ViewGroup loadingRetryView;
	PullListView listView;
	Handler handler = new BaseAlbumShopHandler(this);
	ImageLoader imageLoader;

	MainApp app;
	Toast toast;

	/**
	 * Lets onResume skip the resume that directly follows onCreate, since onCreate has already
	 * started the first load.
	 */
	private boolean firstResume;

	/**
	 * 解析列表数据，返回1表示成功，0表示失败，-1表示无数据
	 */
	static int parseResponse(BaseAlbumShopActivity activity, ResponseInfo info, int loadType) {
		// The parsed array is read by position: 0 the ErrorInfo, 1 the page's albums, 2 the total
		// count and 3 the page count.
		Object[] result = JsonUtil.parseAlbumListByPage(info.getContent());
		if (result != null && result[0] != null) {
			if (new AlbumShopResultChecker(activity, activity, (ErrorInfo) result[0], result[1])
					.check(activity.app).hasError()) {
				return 0;
			}
			List list = (List) result[1];
			int size = list.size();
			int totalCount = Integer.parseInt(result[2].toString());
			// A zero total means no data and returns -1 whatever the page size.
			if (totalCount == 0) {
				return -1;
			}
			if (size != 0 && totalCount != 0) {
				activity.pageInfo.setTotalCount(totalCount);
				activity.pageInfo.setPageCount(Integer.parseInt(result[3].toString()));
				// 2表示加载更多
				if (loadType == 2) {
					// Load more increments the page first: with 2 pages and current page 1 the
					// page becomes 2, 2 <= 2 holds, and the footer is removed.
					activity.pageInfo.setCurrentPage(activity.pageInfo.getCurrentPage() + 1);
					activity.items.addAll(list);
					if (activity.pageInfo.getPageCount() <= activity.pageInfo.getCurrentPage()) {
						activity.listView.removeFooter();
					} else {
						activity.resetMoreButton();
					}
				} else {
					// A first load or refresh replaces the list and resets paging to page 1.
					activity.items = list;
					activity.pageInfo.setCurrentPage(1);
					if (activity.pageInfo.getPageCount() > 1) {
						// 添加加载更多按钮
						Button button = new Button(activity);
						button.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
								(int) activity.getResources().getDimension(R.dimen.load_more_h)));
						button.setText(activity.getResources().getString(R.string.btn_more_title));
						button.setTextSize(15.0F);
						button.setTag("btn_more_0");
						button.setTextColor(activity.getResources().getColor(R.color.load_more_title));
						button.setBackgroundResource(R.drawable.load_more);
						button.setOnClickListener(new AlbumLoadMoreListener(activity));
						// Removing the old footer first keeps a single load-more button across
						// refreshes.
						activity.listView.removeFooter();
						activity.listView.addFooterView(button);
					} else {
						activity.listView.removeFooter();
					}
				}
				// No adapter field is kept here; after the first load the adapter is read back
				// from the list view and given the new items.
				if (activity.listView.getDataAdapter() == null) {
					activity.listView.setAdapter(new AlbumShopAdapter(activity, activity.items,
							activity.imageLoader, new AlbumItemActionListener(activity)));
					return 1;
				}
				((AlbumShopAdapter) activity.listView.getDataAdapter()).setItems(activity.items);
				return 1;
			}
			// Nonzero total but an empty page: the footer is dropped and 0 is returned.
			activity.listView.removeFooter();
		}
		return 0;
	}

	// 显示重试提示
	static void showRetryView(BaseAlbumShopActivity activity, int result) {
		int messageId;
		if (result == 0) {
			messageId = R.string.loading_retry_error;
		} else {
			// Only 0 and -1 change the views; a success result returns here.
			if (result != -1) {
				return;
			}
			messageId = R.string.loading_retry_nodata;
		}
		activity.refreshListView.setVisibility(View.GONE);
		activity.loadingRetryView.setVisibility(View.VISIBLE);
		((TextView) activity.loadingRetryView.findViewById(R.id.tv_loading_retry))
				.setText(activity.getString(messageId));
	}

	// 加载数据
	final void loadData() {
		int state = this.pageInfo.getLoadType();
		// Types 0 and 3 replace the list with the spinner; other types fetch in the background
		// while the list stays visible.
		if ((state == 0) || (state == 3)) {
			this.refreshListView.setVisibility(View.GONE);
			this.loadingRetryView.setVisibility(View.GONE);
			this.loadingView.setVisibility(View.VISIBLE);

			View loadingImage = this.loadingView.findViewById(R.id.iv_loading);
			loadingImage.startAnimation(DialogUtil
					.createRotateAnimation(this));
		}
		Thread fetchThread = new Thread(new AlbumListFetchTask(this));
		fetchThread.start();
	}

	// 重置更多按钮
	final void resetMoreButton() {
		// Assumes the footer is the Button added by parseResponse and re-enables it with its
		// normal label.
		Button moreButton = (Button) this.listView.getFooterView();
		String btnMoreStr = getResources().getString(R.string.btn_more_title);
		moreButton.setText(btnMoreStr);
		moreButton.setEnabled(true);
	}

	public final void setListType(String type) {
		this.listType = type;
	}

	public final void setListTimeKey(String key) {
		this.listTimeKey = key;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.common_list);
		this.app = (MainApp) this.getApplication();
		this.items = new ArrayList();

		this.imageLoader = new ImageLoader(this);
		this.imageLoader.setDisplayMode(DisplayMode.CORRECT);
		this.imageLoader.setDefaultBitmap(BitmapFactory.decodeResource(
				this.getResources(), R.drawable.default_img));

		// The stored time is trimmed before the check, so a value of only spaces is also turned
		// into "0".
		String time = this.app.getConfig(this.listTimeKey, "");
		if (time.trim().equals("")) {
			time = "0";
		}
		this.pageInfo = new PageRequest("item_0", time);

		this.refreshListView = (PullRefreshListView) this
				.findViewById(R.id.ptrlv_container);
		this.loadingRetryView = (ViewGroup) this
				.findViewById(R.id.il_loading_retry);
		this.loadingView = (ViewGroup) this.findViewById(R.id.il_loading);
		this.listView = this.refreshListView.getListView();
		this.refreshListView.setRefreshMode(-1);
		this.refreshListView.setOnRefreshListener("item_0", new AlbumPullRefreshListener(
				BaseAlbumShopActivity.this));
		this.loadingRetryView
				.setOnClickListener(new AlbumRetryClickListener(this));

		this.loadData();
		// Set after loadData so the coming first onResume does not trigger a second load.
		this.firstResume = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (this.firstResume) {
			this.firstResume = false;
		} else {
			// A refresh is only requested when items are already shown and CommonUtils reports a
			// logged-in user.
			if ((this.items != null)
					&& (this.items.size() != 0)
					&& (CommonUtils.isLoggedIn(this.app)))
				this.refreshListView.refresh();
		}
	}
}
