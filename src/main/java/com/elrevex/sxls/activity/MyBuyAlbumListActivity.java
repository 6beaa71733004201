/*
 * Loads the user's purchased albums page by page on a background thread and shows them in a
 * pull-to-refresh list with a "more" footer button. loadData chooses the on-screen state from
 * pageInfo's load type and starts AlbumLoadRunnable. handleAlbumResult turns a reply into 1, 0 or
 * -1, and along the way updates pageInfo, the album list, the footer and the adapter. showRetry
 * replaces the list with a retry screen for 0 or -1. onCreate seeds the PageRequest from a cached
 * list time kept in the app config, then loads the first page.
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
 * 已购专辑列表界面
 *
 */

public class MyBuyAlbumListActivity extends BaseActivity {

    ViewGroup retryView;
    ViewGroup loadingView;
    PullRefreshListView listView;
    PullListView loadMoreList;
    List albums;
    ImageLoader imageLoader;
    String listTimeKey = "list_time_buyalbumshop";// 记录缓存时间的配置key
    MainApp app;
    /**
     * Shared paging state: load type, current page, page count and total count, read and updated
     * by loadData and handleAlbumResult.
     */
    PageRequest pageInfo;

    /**
     * 处理专辑列表结果：1 成功，0 失败，-1 无数据
     */
    static int handleAlbumResult(MyBuyAlbumListActivity activity, ResponseInfo info, int loadType) {
        // The parsed array is read as: [0] error info, [1] album list, [2] total count, [3] page
        // count.
        Object[] result = JsonUtil.parseAlbumListByPage(info.getContent());
        if (result != null && result[0] != null) {
            if (new AlbumResultChecker(activity, activity, (ErrorInfo) result[0], result[1])
                    .check(activity.app).hasError()) {
                return 0;
            }
            List list = (List) result[1];
            int size = list.size();
            // The total count is parsed from its string form. A total of 0 returns -1 before any
            // paging state changes.
            int totalCount = Integer.parseInt(result[2].toString());
            if (totalCount == 0) {
                return -1;
            }
            // A page that comes back empty while the total is non-zero changes nothing, drops the
            // footer below and returns 0.
            if (size != 0 && totalCount != 0) {
                activity.pageInfo.setTotalCount(totalCount);
                activity.pageInfo.setPageCount(Integer.parseInt(result[3].toString()));
                // Load type 2 appends the next page. For example, with a page count of 3 and a
                // current page of 2, the page becomes 3, and since 3 <= 3 the footer is removed.
                // With a page count of 4, the button is re-enabled instead.
                if (loadType == 2) {
                    activity.pageInfo.setCurrentPage(activity.pageInfo.getCurrentPage() + 1);
                    activity.albums.addAll(list);
                    if (activity.pageInfo.getPageCount() <= activity.pageInfo.getCurrentPage()) {
                        activity.loadMoreList.removeFooter();
                    } else {
                        activity.resetLoadMoreButton();
                    }
                } else {
                    // Any other load type replaces the list and resets to page 1. A fresh "more"
                    // button is added only when there is more than one page.
                    activity.albums = list;
                    activity.pageInfo.setCurrentPage(1);
                    if (activity.pageInfo.getPageCount() > 1) {
                        Button moreButton = new Button(activity);
                        moreButton.setLayoutParams(new AbsListView.LayoutParams(
                                AbsListView.LayoutParams.MATCH_PARENT,
                                (int) activity.getResources().getDimension(R.dimen.load_more_h)));
                        moreButton.setText(activity.getResources().getString(R.string.btn_more_title));
                        moreButton.setTextSize(15.0F);
                        moreButton.setTag("btn_more_0");
                        moreButton.setTextColor(activity.getResources().getColor(R.color.load_more_title));
                        moreButton.setBackgroundResource(R.drawable.load_more);
                        moreButton.setOnClickListener(new LoadMoreClickListener(activity));
                        // The old footer is removed before the new one is added, so the list never
                        // holds two.
                        activity.loadMoreList.removeFooter();
                        activity.loadMoreList.addFooterView(moreButton);
                    } else {
                        activity.loadMoreList.removeFooter();
                    }
                }
                // The adapter is created on the first successful load; later loads only swap its
                // items.
                if (activity.loadMoreList.getDataAdapter() == null) {
                    activity.loadMoreList.setAdapter(new AlbumShopAdapter(activity, activity.albums,
                            activity.imageLoader, new BuyAlbumItemListener(activity)));
                    return 1;
                }
                ((AlbumShopAdapter) activity.loadMoreList.getDataAdapter()).setItems(activity.albums);
                return 1;
            }
            activity.loadMoreList.removeFooter();
        }
        return 0;
    }

    static void showRetry(MyBuyAlbumListActivity activity, int result) {
        int messageId;
        // 0 shows the error text and -1 the no-data text; 1 or any other value returns without
        // touching the views.
        if (result == 0) {
            messageId = R.string.loading_retry_error;
        } else {
            if (result != -1) {
                return;
            }
            messageId = R.string.loading_retry_nodata;
        }
        activity.listView.setVisibility(View.GONE);
        activity.retryView.setVisibility(View.VISIBLE);
        ((TextView) activity.retryView.findViewById(R.id.tv_loading_retry)).setText(activity.getString(messageId));
    }

    /**
     * 加载已购专辑数据
     */
    final void loadData() {
        int loadType = pageInfo.getLoadType();
        // The full-screen loading view appears only for types 0 and 3. Other types keep the list
        // on screen while loading.
        if (loadType == 0 || loadType == 3) {
            listView.setVisibility(View.GONE);
            retryView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            View imgView = loadingView.findViewById(R.id.iv_loading);
            imgView.startAnimation(DialogUtil.createRotateAnimation(MyBuyAlbumListActivity.this));
        }
        new Thread(new AlbumLoadRunnable(this)).start();
    }

    Handler handler = new AlbumHandler(this);
    Toast toast;

    /**
     * Assumes the footer is the Button added in handleAlbumResult; restores its label and enables
     * it.
     */
    final void resetLoadMoreButton() {
        Button loadMoreButton = (Button) loadMoreList.getFooterView();
        loadMoreButton.setText(getResources().getString(
                R.string.btn_more_title));
        loadMoreButton.setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.refresh_list);
        app = (MainApp) getApplication();
        albums = new ArrayList();
        View pageTopBar = this
                .findViewById(R.id.il_topbar);
        TextView headerTitle = (TextView) pageTopBar
                .findViewById(R.id.tv_title);
        headerTitle.setText("已购专辑列表");
        pageTopBar.findViewById(R.id.btn_left).setOnClickListener(
                new AlbumBackClickListener(this));
        imageLoader = new ImageLoader(MyBuyAlbumListActivity.this);
        imageLoader.setDisplayMode(DisplayMode.CORRECT);
        imageLoader.setDefaultBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.default_img));
        // A missing or blank stored time becomes "0".
        String time = app.getConfig(listTimeKey, "");
        if (time.trim().equals("")) {
            time = "0";
        }
        // The key "item_0" is also passed to setOnRefreshListener below.
        pageInfo = new PageRequest("item_0", time);
        listView = (PullRefreshListView) findViewById(R.id.ptrlv_container);
        retryView = (ViewGroup) findViewById(R.id.il_loading_retry);
        loadingView = (ViewGroup) findViewById(R.id.il_loading);
        loadMoreList = listView.getListView();
        listView.setRefreshMode(-1);
        listView.setOnRefreshListener("item_0",
                new AlbumRefreshListener(this));

        retryView.setOnClickListener(new BuyAlbumRetryClickListener(this));
        // 加载第一页数据，或者重新加载第一页
        loadData();
    }

}
