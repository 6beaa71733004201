/*
 * Searches albums and shows the results page by page. onCreate turns the saved list time for
 * timeKey into a PageRequest, with a blank value becoming "0". It wires the search box, the list,
 * and the loading and retry views, then schedules an input-method callback after 300 ms.
 * startSearch shows the loading view for load types 0 and 3 and runs SearchFetchRunnable on a new
 * thread. showSearchResult parses one page, replaces or extends items, and keeps the load-more
 * footer in step. showLoadError turns its 0 and -1 results into retry messages. Later resumes
 * refresh the list when there are results and the user is logged in.
 */
package com.elrevex.sxls.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.elrevex.sxls.util.DelayTimer;
import com.elrevex.sxls.util.JsonUtil;
import com.elrevex.sxls.view.PullListView;
import com.elrevex.sxls.view.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class AlbumShopSearchActivity extends BaseActivity
{
  /**
   * Set true at the end of onCreate so the first onResume skips the refresh.
   */
  private boolean firstResume;
  AlbumShopAdapter adapter;
  ImageLoader imageLoader;
  MainApp app;
  Toast toast;
  /**
   * Replaced by a first page and extended by load type 2; the adapter receives it through
   * setItems.
   */
  List items;
  public ViewGroup contentLayout;
  PullRefreshListView listView;
  PullListView pullListView;
  ViewGroup retryLayout;
  private TextView retryText;
  ViewGroup loadingLayout;
  ImageView loadingImage;
  ImageView clearButton;
  EditText searchEdit;
  InputMethodManager inputMethod;
  /**
   * Holds the current page, the page and item totals, and the load type read by startSearch.
   */
  PageRequest searchState;
  String timeKey = "list_time_albumshop_search";

  private View.OnClickListener clickListener = new AlbumShopSearchClickListener(this);

  private View.OnKeyListener keyListener = new SearchKeyListener(this);
  Handler handler = new SearchResultHandler(this);

  // Shows a page of search results; loadType 2 appends the next page.
  // Returns 1 on success, -1 when nothing was found, 0 otherwise.
  static int showSearchResult(AlbumShopSearchActivity activity, ResponseInfo info, int loadType)
  {
    int result = 0;
    // parsed[1] is the album list. parsed[2] and parsed[3] are the total item and page counts,
    // read through toString and parseInt, so a non-numeric value throws NumberFormatException.
    Object[] parsed = JsonUtil.parseAlbumListByPage(info.getContent());
    if ((parsed != null) && (parsed[0] != null)) {
      if (new SearchResultChecker(activity, activity, (ErrorInfo)parsed[0], parsed[1]).check(activity.app).hasError()) {
        return result;
      }
      List list = (List)parsed[1];
      int size = list.size();
      int total = Integer.parseInt(parsed[2].toString());
      // A total of 0 returns -1, which showLoadError shows as the no-data message.
      if (total == 0) {
        return -1;
      }
      if ((size != 0) && (total != 0)) {
        activity.searchState.setTotalCount(total);
        activity.searchState.setPageCount(Integer.parseInt(parsed[3].toString()));
        // Example: with 3 pages and page 1 shown, a load-more moves to page 2 and appends the
        // items, and 3 > 2 re-enables the button. The next load reaches page 3, and 3 <= 3 removes
        // the footer.
        if (loadType == 2) {
          activity.searchState.setCurrentPage(activity.searchState.getCurrentPage() + 1);
          activity.items.addAll(list);
          if (activity.searchState.getPageCount() <= activity.searchState.getCurrentPage()) {
            activity.pullListView.removeFooter();
          } else {
            activity.resetLoadMore();
          }
        } else {
          // Any other load type replaces the items and starts again at page 1.
          activity.items = list;
          activity.searchState.setCurrentPage(1);
          // The old footer is removed first, so the list holds at most one load-more button.
          if (activity.searchState.getPageCount() > 1) {
            Button button = new Button(activity);
            button.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
              (int)activity.getResources().getDimension(R.dimen.load_more_h)));
            button.setText(activity.getResources().getString(R.string.btn_more_title));
            button.setTextSize(15.0F);
            button.setTag("btn_more_0");
            button.setTextColor(activity.getResources().getColor(R.color.load_more_title));
            button.setBackgroundResource(R.drawable.load_more);
            button.setOnClickListener(new SearchLoadMoreClickListener(activity));
            activity.pullListView.removeFooter();
            activity.pullListView.addFooterView(button);
          } else {
            activity.pullListView.removeFooter();
          }
        }
        // The adapter is created on the first successful page and reused after that.
        if (activity.pullListView.getDataAdapter() == null) {
          activity.adapter = new AlbumShopAdapter(activity, activity.items, activity.imageLoader,
            new AlbumItemActionListener(activity));
          activity.pullListView.setAdapter(activity.adapter);
          return 1;
        }
        activity.adapter.setItems(activity.items);
        return 1;
      }
      // A non-zero total with an empty page removes the footer and returns 0.
      activity.pullListView.removeFooter();
    }
    return 0;
  }

  static void showLoadError(AlbumShopSearchActivity activity, int code)
  {
    int messageId;
    if (code == 0) {
      messageId = R.string.loading_retry_error;
    } else {
      // Codes other than 0 and -1, such as a success of 1, leave the views as they are.
      if (code != -1) {
        return;
      }
      messageId = R.string.loading_retry_nodata;
    }
    activity.listView.setVisibility(View.GONE);
    activity.retryLayout.setVisibility(View.VISIBLE);
    ((TextView)activity.retryLayout.findViewById(R.id.tv_loading_retry)).setText(activity.getString(messageId));
  }

  final void resetLoadMore()
  {
    // The footer must be the Button added in showSearchResult, or this cast fails.
    Button moreButton = (Button)this.pullListView.getFooterView();
    moreButton.setText(getResources().getString(R.string.btn_more_title));
    moreButton.setEnabled(true);
  }

  static void startSearch(AlbumShopSearchActivity activity)
  {
    int state = activity.searchState.getLoadType();
    // Load types 0 and 3 replace the list with the loading view. Other types, such as 2 for
    // load-more, fetch while the list stays visible.
    if ((state == 0) || (state == 3)) {
      activity.listView.setVisibility(View.GONE);
      activity.retryLayout.setVisibility(View.GONE);
      activity.loadingLayout.setVisibility(View.VISIBLE);
      activity.loadingImage.startAnimation(DialogUtil.createRotateAnimation(activity));
    }
    new Thread(new SearchFetchRunnable(activity)).start();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Result 100 refreshes the list whatever the request code.
    if (resultCode == 100)
      this.listView.refresh();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.albumshopsearch);
    this.app = ((MainApp)getApplication());

    this.items = new ArrayList();
    this.imageLoader = new ImageLoader(this);
    this.imageLoader.setDisplayMode(DisplayMode.CORRECT);
    this.imageLoader.setDefaultBitmap(BitmapFactory.decodeResource(getResources(), 
      R.drawable.default_img));

    String time = this.app.getConfig(this.timeKey, "");
    // A value that is blank or only spaces becomes "0".
    time = time.trim().equals("") ? "0" : time;
    // "item_0" is the same key that is passed to setOnRefreshListener below.
    this.searchState = new PageRequest("item_0", time);

    this.clearButton = ((ImageView)findViewById(R.id.iv_search_close));
    findViewById(R.id.il_topbar).findViewById(R.id.btn_left)
      .setOnClickListener(this.clickListener);
    ((TextView)findViewById(R.id.il_topbar).findViewById(R.id.tv_title))
      .setText("搜索");
    this.clearButton.setOnClickListener(this.clickListener);

    this.searchEdit = ((EditText)findViewById(R.id.et_search));
    this.searchEdit.setOnKeyListener(this.keyListener);
    this.searchEdit.addTextChangedListener(new SearchTextWatcher(this));

    this.contentLayout = ((ViewGroup)findViewById(R.id.il_container));
    // The content area starts hidden; nothing in onCreate shows it.
    this.contentLayout.setVisibility(View.GONE);
    this.listView = ((PullRefreshListView)this.contentLayout
      .findViewById(R.id.ptrlv_container));
    this.retryLayout = ((ViewGroup)this.contentLayout
      .findViewById(R.id.il_loading_retry));
    this.retryText = ((TextView)this.retryLayout
      .findViewById(R.id.tv_loading_retry));
    this.retryText.setTextColor(Color.WHITE);
    this.pullListView = this.listView.getListView();
    this.loadingLayout = ((ViewGroup)this.contentLayout
      .findViewById(R.id.il_loading));

    ((TextView)this.loadingLayout.findViewById(R.id.tv_loading_title)).setTextColor(Color.WHITE);

    this.loadingImage = ((ImageView)this.loadingLayout
      .findViewById(R.id.iv_loading));
    this.pullListView
      .setOnItemClickListener(new SearchItemClickListener(this));

    // These lookups search the whole window and overwrite listView, retryLayout, loadingLayout and
    // pullListView. The item click listener and the white text colours were set on the views found
    // through contentLayout.
    this.listView = ((PullRefreshListView)findViewById(R.id.ptrlv_container));
    this.retryLayout = ((ViewGroup)findViewById(R.id.il_loading_retry));
    this.loadingLayout = ((ViewGroup)findViewById(R.id.il_loading));
    this.pullListView = this.listView.getListView();
    this.listView.setHeaderTextColor(Color.WHITE);
    this.listView.setOnRefreshListener("item_0", new SearchPullRefreshListener(this));
    
    this.retryLayout.setOnClickListener(new SearchRetryClickListener(this));

    // The callback runs 300 ms after creation.
    new DelayTimer().schedule(
      new SearchInputMethodCallback(this), 300L);

    this.firstResume = true;
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // The first resume only clears the flag.
    if (this.firstResume)
      this.firstResume = false;
    else if ((this.items != null) && (this.items.size() != 0))
      if (CommonUtils.isLoggedIn(this.app))
        this.listView.refresh();
  }
}
