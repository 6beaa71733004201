/*
 * Shows the paged audio items of one album passed in the launch extras, fetching pages on a
 * background thread and rendering them in a pull-to-refresh list with a load-more footer. loadData
 * starts an AudioListFetchTask, parseResponse turns a ResponseInfo into a success, failure or
 * no-data result that showRetryView maps to a message, and all three share the pageInfo, items,
 * listView and adapter fields. onCreate must build pageInfo, the views, the image loader and the
 * DAOs before the first loadData, and it binds the download and player clients that onDestroy
 * unbinds. onResume reloads the album's flag ids so the adapter redraws play state, and onStart
 * and onStop register and unregister the player receiver as a pair.
 */
package com.elrevex.sxls.activity;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevex.sxls.R;
import com.elrevex.sxls.adapter.ShopAdapter;
import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.common.DialogUtil;
import com.elrevex.sxls.common.DisplayMode;
import com.elrevex.sxls.common.ImageLoader;
import com.elrevex.sxls.c.PathConfig;
import com.elrevex.sxls.d.AlbumDao;
import com.elrevex.sxls.d.AudioDao;
import com.elrevex.sxls.entity.AudioItem;
import com.elrevex.sxls.entity.AlbumInfo;
import com.elrevex.sxls.entity.PageRequest;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.service.AudioPlayerClient;
import com.elrevex.sxls.service.DownloadClient;
import com.elrevex.sxls.util.FileUtils;
import com.elrevex.sxls.util.JsonUtil;
import com.elrevex.sxls.view.PullListView;
import com.elrevex.sxls.view.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 有声读物产品页面
 */
public class AudioShopActivity extends BaseActivity {
    AudioDao audioDao;
    AlbumDao albumDao;

    /**
     * Paging state shared by loadData and parseResponse: the load type chooses whether the loading
     * spinner is shown, and parseResponse writes the total count, page count and current page.
     */
    PageRequest pageInfo;
    List<AudioItem> items;
    AlbumInfo album;
    String updateTime = "0";
    /**
     * Starts empty and is replaced on every resume with the album's flag ids from AudioDao; the
     * adapter receives whatever value it holds when the adapter is first built.
     */
    String localIds = "";
    PullRefreshListView refreshListView;
    ViewGroup loadingView, loadingRetryView;
    PullListView listView;
    /**
     * Stays null until the first successful parse builds it; later parses only swap its items.
     */
    ShopAdapter adapter = null;
    ProgressDialog progressDialog;

    Handler handler = new AudioHandler(this);
    ImageLoader imageLoader;
    /**
     * Stays null when external storage is not mounted; otherwise it is the storage root followed
     * by PathConfig.appDataDir.
     */
    String localPath = null;
    AudioPlayerClient playerService;
    DownloadClient downloadService;
    Button clickedButton;

    MainApp app;

    Toast toast;

    /**
     * 解析列表数据，返回1表示成功，0表示失败，-1表示无数据
     */
    static int parseResponse(AudioShopActivity activity, ResponseInfo info, int loadType) {
        // The parsed array is read by position: index 0 is the ErrorInfo, 1 the page's item list,
        // 2 the total count and 3 the page count, the last two as values whose string form parses
        // as an int.
        Object[] result = JsonUtil.parseAudioListByPage(info.getContent());
        if (result != null && result[0] != null) {
            // Any error reported by the checker ends parsing with 0, before the list or paging
            // fields are touched.
            if (new AudioShopResultChecker(activity, activity, (ErrorInfo) result[0], result[1])
                    .check(activity.app).hasError()) {
                return 0;
            }
            List list = (List) result[1];
            int size = list.size();
            int totalCount = Integer.parseInt(result[2].toString());
            // A zero total is treated as no data and returns -1 before the page size is checked,
            // so showRetryView shows the no-data message instead of the error one.
            if (totalCount == 0) {
                return -1;
            }
            if (size != 0 && totalCount != 0) {
                activity.pageInfo.setTotalCount(totalCount);
                activity.pageInfo.setPageCount(Integer.parseInt(result[3].toString()));
                // 2表示加载更多
                if (loadType == 2) {
                    // Load more advances the page before comparing: with 3 pages and current page
                    // 1 the page becomes 2 and the footer is re-enabled; on the next load it
                    // becomes 3, 3 <= 3, and the footer is removed.
                    activity.pageInfo.setCurrentPage(activity.pageInfo.getCurrentPage() + 1);
                    activity.items.addAll(list);
                    if (activity.pageInfo.getPageCount() <= activity.pageInfo.getCurrentPage()) {
                        activity.listView.removeFooter();
                    } else {
                        activity.resetMoreButton();
                    }
                } else {
                    // A first load or refresh replaces the whole list and restarts paging at page
                    // 1, discarding previously appended pages.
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
                        button.setOnClickListener(new AudioShopLoadMoreListener(activity));
                        // Any old footer is removed before the new button is added, so repeated
                        // refreshes never stack two load-more buttons.
                        activity.listView.removeFooter();
                        activity.listView.addFooterView(button);
                    } else {
                        activity.listView.removeFooter();
                    }
                }
                // The adapter is created only once, carrying the album's free and bought flags and
                // the current localIds; later loads pass the new list to the existing adapter.
                if (activity.listView.getDataAdapter() == null) {
                    activity.adapter = new ShopAdapter(activity, activity.items, activity.imageLoader,
                            new AudioItemActionListener(activity), activity.album.isFree(),
                            activity.album.isBought(), activity.localIds);
                    activity.listView.setAdapter(activity.adapter);
                    return 1;
                }
                activity.adapter.setItems(activity.items);
                return 1;
            }
            // Reached when the total is nonzero but the page came back empty: the footer is
            // dropped and the result counts as a failure.
            activity.listView.removeFooter();
        }
        return 0;
    }

    // 显示重试提示
    static void showRetryView(AudioShopActivity activity, int result) {
        // Only 0 maps to the error message and only -1 to the no-data message; any other result,
        // such as 1 for success, returns without touching the views.
        int messageId;
        if (result == 0) {
            messageId = R.string.loading_retry_error;
        } else {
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
        // Load types 0 and 3 hide the list and retry view and start the spinner animation; other
        // types, such as 2 for load more, keep the current list visible while fetching.
        int state = pageInfo.getLoadType();
        if (state == 0 || state == 3) {
            refreshListView.setVisibility(ViewGroup.GONE);
            loadingRetryView.setVisibility(ViewGroup.GONE);
            loadingView.setVisibility(ViewGroup.VISIBLE);
            // 启动动画
            View loadingImage = loadingView.findViewById(R.id.iv_loading);
            loadingImage.startAnimation(DialogUtil.createRotateAnimation(AudioShopActivity.this));
        }

        // Each call starts a new thread; the fetch task receives this activity and so reaches the
        // shared paging fields.
        Thread fetchThread = new Thread(new AudioListFetchTask(this));
        fetchThread.start();
    }

    // 重置加载更多提示
    final void resetMoreButton() {
        // Expects the footer to be the Button that parseResponse added; it restores the label and
        // enables it again so the next page can be requested.
        Button moreButton = (Button) listView.getFooterView();
        moreButton.setText(getResources().getString(R.string.btn_more_title));
        moreButton.setEnabled(true);
    }

    // 显示进度对话框
    static void showProgressDialog(AudioShopActivity activity, String message) {
        // The dialog is built once, spinner style and not cancelable, then reused; later calls
        // only replace the message, and show is called just when it is not already showing.
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.progressDialog.setCancelable(false);
        }
        activity.progressDialog.setMessage(message);
        if (!activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    /**
     * ActivityOnCreate方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refresh_list);

        app = (MainApp) this.getApplication();
        items = new ArrayList();

        // 接收父页面传来的参数
        Bundle extra = this.getIntent().getExtras();
        // Without extras there is no album to show, so the activity finishes before any field
        // below is set.
        if (extra == null) {
            this.finish();
            return;
        }

        if (FileUtils.isExternalStorageMounted()) {
            localPath = Environment.getExternalStorageDirectory().getPath();
            localPath = localPath + PathConfig.appDataDir;
        }

        // The album extra supplies the title, the id used for flag lookups, and the free and
        // bought flags passed to the adapter.
        album = (AlbumInfo) extra.getSerializable("album");

        // 开启下载Service
        downloadService = new DownloadClient(this);
        downloadService.startAndBind();
        audioDao = new AudioDao(this);
        albumDao = new AlbumDao(this);

        // 设置标题等
        ((TextView) this.findViewById(R.id.il_topbar)
                .findViewById(R.id.tv_title))
                .setText(album.getTitle());

        this.findViewById(R.id.il_topbar)
                .findViewById(R.id.btn_left)
                .setOnClickListener(new AudioBackClickListener(this));

        imageLoader = new ImageLoader(this);
        imageLoader.setDisplayMode(DisplayMode.CORRECT);
        imageLoader.setDefaultBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.default_img));

        // 设置查询参数
        pageInfo = new PageRequest("item_0", updateTime);

        ViewGroup ilList = (ViewGroup) this.findViewById(R.id.il_list);
        refreshListView = (PullRefreshListView) ilList
                .findViewById(R.id.ptrlv_container);
        loadingRetryView = (ViewGroup) ilList
                .findViewById(R.id.il_loading_retry);
        loadingView = (ViewGroup) ilList.findViewById(R.id.il_loading);

        // The inner list view is the one parseResponse adds footers and the adapter to; the
        // pull-to-refresh container only wraps it.
        listView = refreshListView.getListView();
        refreshListView.setRefreshMode(-1);
        refreshListView.setOnRefreshListener("item_0", new AudioShopPullRefreshListener(
                AudioShopActivity.this));
        loadingRetryView
                .setOnClickListener(new AudioShopRetryClickListener(this));

        // 第一次必须加载数据
        loadData();

        // 启动播放器服务
        playerService = new AudioPlayerClient(this);
        // The player client is started after the first load has been launched; onDestroy unbinds
        // it together with the download client.
        playerService.startAndBind();
    }

    /**
     * ActivityonDestroy方法
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both checks cover the case where onCreate finished early because of missing extras and
        // never created the clients.
        if (downloadService != null) {
            downloadService.unbind();
        }
        if (playerService != null) {
            playerService.unbind();
        }
    }

    /**
     * ActivityonResume方法
     */
    @Override
    protected void onResume() {
        // When the first page has not arrived yet the adapter is still null, and the fresh
        // localIds are picked up when parseResponse creates it.
        super.onResume();
        // 查询最新播放选中条目状态
        localIds = audioDao.getFlagIdsByAlbum(album.getId());
        // 刷新最新播放状态
        if (adapter != null) {
            adapter.setLocalIds(localIds);
            adapter.refresh();
        }
    }

    /**
     * ActivityonStart方法
     */
    @Override
    protected void onStart() {
        // A new receiver is created on every start and unregistered in onStop, so it is registered
        // only between these two callbacks.
        super.onStart();
        // 注册接收
        playerReceiver = new PlayerReturnReceiver(this);
        registerReceiver(playerReceiver, new IntentFilter(
                "com.ghkj.sxls.service.audioplayer.brocast"));
    }

    /**
     * ActivityonStop方法
     */
    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(playerReceiver);
    }

    /**
     * 播放器广播接收器
     */
    private PlayerReturnReceiver playerReceiver;
}
