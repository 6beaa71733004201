/*
 * Shows the detail page of one album. onCreate reads the album id and title from the intent
 * extras, finishing at once if there are none, then finds the views and calls showLoading.
 * showLoading hides the content and starts loadRunnable on a new thread. The static helper
 * showAlbumDetail fills the header, the picture gallery with its point indicator, and the comment
 * list. It also sets actionState, which decides what the action button offers. openAudioShop saves
 * the album to the local table if it is missing and replaces this page with AudioShopActivity. The
 * comment popup, the progress dialog and sendState support posting comments, and
 * handleCommentResult checks the server's reply.
 */
package com.elrevex.sxls.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevex.sxls.R;
import com.elrevex.sxls.adapter.CommentAdapter;
import com.elrevex.sxls.adapter.GalleryAdapter;
import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.common.DialogUtil;
import com.elrevex.sxls.common.DisplayMode;
import com.elrevex.sxls.common.ImageLoader;
import com.elrevex.sxls.d.AlbumDao;
import com.elrevex.sxls.entity.AlbumInfo;
import com.elrevex.sxls.entity.LocalAlbum;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.util.AccountStore;
import com.elrevex.sxls.util.JsonUtil;
import com.elrevex.sxls.view.FlingGallery;
import com.elrevex.sxls.view.SelectedPointView;

public class AlbumShopDetailActivity extends BaseActivity
{
  private String title;
  int albumId;
  AlbumInfo album;
  AlbumDao albumDao;
  private LocalAlbum localAlbum;
  MainApp app;
  AccountStore accountStore;
  Toast toast;
  ImageLoader imageLoader;
  ImageView closeButton;
  ImageView iconView;
  TextView titleView;
  TextView subtitleView;
  TextView descriptionView;
  FlingGallery gallery;
  ViewGroup headerLayout;
  ViewGroup retryLayout;
  ViewGroup loadingLayout;
  ImageView loadingImage;
  Button moreButton;
  Button actionButton;
  ListView listView;
  Button msgButton;
  Button sendButton;
  PopupWindow postPopup;
  EditText commentEdit;
  ProgressDialog progressDialog;
  AlertDialog dialog;
  /**
   * Set only in showAlbumDetail. 1 means free. 2 means bought but not yet in the local table
   * (download). 3 means not bought (donate). 4 means bought and already stored locally, and the
   * button is disabled.
   */
  int actionState;
  /**
   * markSending sets this to 1, and showProgressDialog then shows the sending message.
   */
  int sendState;
  Bitmap iconBitmap;
  CommentAdapter adapter;
  SelectedPointView pointView;
  ScrollView scrollContainer;
  /**
   * Reset to 0 whenever a new, non-empty picture list is shown.
   */
  int selectedIndex = 0;

  InputMethodManager inputMethod;
  com.tencent.mm.sdk.openapi.b wxApi;
  /**
   * One shared listener serves the action, more, message, share and left buttons, plus the popup's
   * close and send buttons.
   */
  View.OnClickListener clickListener = new AlbumShopClickListener(this);

  AlbumShopCommentTask commentTask;

  private Button shareButton;
  /**
   * The same runnable is reused; each showLoading call runs it on a fresh thread.
   */
  private Runnable loadRunnable = new AlbumShopLoadRunnable(this);

  Handler handler = new AlbumDetailHandler(this);

  // Fills the views from the album detail response; returns 1 on success, 0 otherwise.
  static int showAlbumDetail(AlbumShopDetailActivity activity, ResponseInfo info)
  {
    // Still 0 when the checker reports an error, so the views keep their earlier content.
    int result = 0;
    // parsed[0] is the result status and parsed[1] the AlbumInfo. A null array or a null status
    // falls through to return 0.
    Object[] parsed = JsonUtil.parseAlbum(info.getContent());
    if ((parsed != null) && (parsed[0] != null)) {
      if (new AlbumDetailResultChecker(activity, activity, (ErrorInfo)parsed[0], parsed[1]).check(activity.app).hasError()) {
        return result;
      }
      activity.album = ((AlbumInfo)parsed[1]);
      // A null album also ends in return 0, with only the status having been checked.
      if (activity.album != null) {
        // The bgColor field is used as a colour string, for example "#ff333333". Color.parseColor
        // throws IllegalArgumentException on any other format.
        activity.headerLayout.setBackgroundColor(Color.parseColor(activity.album.getBgColor()));
        activity.titleView.setText(activity.album.getTitle());
        activity.descriptionView.setText(activity.album.getDescription());
        activity.subtitleView.setText(activity.album.getSubtitle());
        if (activity.album.isBought()) {
          // A bought album counts as already donated only when the local table has a row with this
          // id; otherwise it offers a download.
          if (activity.albumDao.existsByFlagId(activity.albumId)) {
            activity.actionState = 4;
            activity.actionButton.setText("已捐赠");
            activity.actionButton.setEnabled(false);
          } else {
            activity.actionState = 2;
            activity.actionButton.setText("下载");
          }
        } else if (activity.album.isFree()) {
          activity.actionState = 1;
          activity.actionButton.setText("免费");
        } else {
          activity.actionState = 3;
          activity.actionButton.setText("捐赠");
        }
        activity.scrollContainer.setVisibility(View.VISIBLE);
        // The icon is fetched on its own thread and only after album is set.
        activity.loadIcon();
        // With a null or empty picture list, the gallery and point view keep whatever they showed
        // before.
        if ((activity.album.getPictures() != null) && (activity.album.getPictures().size() != 0)) {
          activity.selectedIndex = 0;
          activity.pointView.reset();
          activity.pointView.setPointCount(activity.album.getPictures().size());
          activity.pointView.update();
          // The first load creates the adapter. Later loads reuse it, moving the selection back to
          // 0 before swapping in the new pictures.
          if (activity.gallery.getAdapter() == null) {
            activity.gallery.setAdapter(new GalleryAdapter(activity, activity.album.getPictures(), activity.imageLoader,
              activity.app.getScreenInfo()));
          } else {
            activity.gallery.setSelection(0);
            ((GalleryAdapter)activity.gallery.getAdapter()).setItems(activity.album.getPictures());
          }
        }
        // With no comments, moreButton stays hidden, as showLoading left it.
        if ((activity.album.getComments() != null) && (activity.album.getComments().size() != 0)) {
          activity.moreButton.setVisibility(View.VISIBLE);
          if (activity.adapter == null) {
            activity.adapter = new CommentAdapter(activity, activity.album.getComments());
            activity.listView.setAdapter(activity.adapter);
          } else {
            activity.adapter.setItems(activity.album.getComments());
          }
          activity.listView.setVisibility(View.VISIBLE);
        }
        return 1;
      }
    }
    return 0;
  }

  // Returns 1 when the comment was accepted, 0 otherwise.
  static int handleCommentResult(AlbumShopDetailActivity activity, ResponseInfo info)
  {
    int result = 0;
    // parsed[0] holds the result status. A null array or status gives 0.
    Object[] parsed = JsonUtil.parseCommon(info.getContent());
    if ((parsed != null) && (parsed[0] != null)) {
      // 1 only when the checker finds no error in the status.
      if (!new CommentResultChecker(activity, activity, (ErrorInfo)parsed[0]).check(activity.app).hasError()) {
        result = 1;
      }
    } else {
      result = 0;
    }
    return result;
  }

  final void openAudioShop()
  {
    // The row is inserted only when none exists for this id; an existing row is left as it is.
    if (!this.albumDao.existsByFlagId(this.albumId)) {
      this.localAlbum = new LocalAlbum();
      // The album's add time is stored as infoAddTime; the other fields keep their names.
      this.localAlbum.setAlbumId(this.albumId);
      this.localAlbum.setBgColor(this.album.getBgColor());
      this.localAlbum.setTitle(this.album.getTitle());
      this.localAlbum.setSubtitle(this.album.getSubtitle());
      this.localAlbum.setImageUrl(this.album.getImageUrl());
      this.localAlbum.setInfoAddTime(this.album.getAddTime());
      // A result of 0 or below counts as a failed insert. The toast is shown, but the page still
      // moves on to the audio shop.
      if (this.albumDao.insert(this.localAlbum) <= 0L) {
        this.toast = CommonUtils.showToast(this, this.toast, "存入本地数据库失败");
      }
    }
    Intent intent = new Intent(this, AudioShopActivity.class);
    intent.putExtra("album", this.album);
    startActivity(intent);
    // Finishing removes the detail page, so Back from the audio shop does not return here.
    finish();
  }

  /**
   * Hides the content, the more button and the retry view, and spins the loading image while the
   * load runs.
   */
  final void showLoading()
  {
    this.loadingLayout.setVisibility(View.VISIBLE);
    this.scrollContainer.setVisibility(View.GONE);
    this.moreButton.setVisibility(View.GONE);
    this.retryLayout.setVisibility(View.GONE);
    this.loadingImage.startAnimation(DialogUtil.createRotateAnimation(this));
    // Each call starts another thread.
    new Thread(this.loadRunnable).start();
  }

  final void loadIcon()
  {
    Thread thread = new Thread(new AlbumIconLoader(this));
    thread.start();
  }

  static void showPostPopup(AlbumShopDetailActivity activity)
  {
    // The popup is built once and reused. commentEdit, sendButton and closeButton stay null until
    // the first call.
    if (activity.postPopup == null) {
      ViewGroup content = (ViewGroup)activity.getLayoutInflater().inflate(R.layout.post_msg, null);
      activity.commentEdit = ((EditText)content.findViewById(R.id.et_content));
      activity.sendButton = ((Button)content.findViewById(R.id.btn_post));
      activity.closeButton = ((ImageView)content.findViewById(R.id.iv_close));
      activity.closeButton.setOnClickListener(activity.clickListener);
      activity.sendButton.setOnClickListener(activity.clickListener);
      activity.postPopup = new PopupWindow(activity);
      // The popup covers the screen. It is focusable so the comment box can take typing.
      activity.postPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      activity.postPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
      activity.postPopup.setFocusable(true);
      activity.postPopup.setOnDismissListener(new AlbumShopPopupDismissListener(activity));
      ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
      activity.postPopup.setBackgroundDrawable(background);
      activity.postPopup.setContentView(content);
    }
    // Centred in the window that holds msgButton.
    activity.postPopup.showAtLocation(activity.msgButton, Gravity.CENTER, 0, 0);
    // Toggles the soft keyboard so it appears along with the popup.
    activity.inputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }

  static void markSending(AlbumShopDetailActivity activity)
  {
    activity.sendState = 1;
  }

  static void showProgressDialog(AlbumShopDetailActivity activity)
  {
    // The dialog and its cancel listener are created once.
    if (activity.progressDialog == null) {
      activity.progressDialog = new ProgressDialog(activity);
      activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      activity.progressDialog.setOnCancelListener(new AlbumShopCancelListener(activity));
    }
    // With any other sendState, the message is left as it was before.
    if (activity.sendState == 1) {
      activity.progressDialog.setMessage("正在发送...");
    }
    activity.progressDialog.show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 100 with result 100 closes every open dialog and the popup, then reloads. Result 200
    // marks the album bought and opens it, so album must already be loaded.
    if ((requestCode == 100) && (resultCode == 100)) {
      if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
        this.progressDialog.cancel();
      }
      if ((this.dialog != null) && (this.dialog.isShowing())) {
        this.dialog.cancel();
      }
      if ((this.postPopup != null) && (this.postPopup.isShowing())) {
        this.postPopup.dismiss();
      }
      showLoading();
    } else if ((requestCode == 100) && (resultCode == 200)) {
      this.album.setBought(true);
      openAudioShop();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.detail_albumshop);
    Bundle extras = getIntent().getExtras();
    // Without extras, nothing below runs, so no view field is set.
    if (extras == null) {
      finish();
      return;
    }
    // getInt gives 0 when "id" is absent.
    this.albumId = extras.getInt("id");
    this.title = extras.getString("title");
    ((TextView)findViewById(R.id.il_topbar).findViewById(R.id.tv_title))
      .setText(this.title);
    findViewById(R.id.il_topbar).findViewById(R.id.btn_left)
      .setOnClickListener(
      new AlbumShopBackListener(this));
    this.albumDao = new AlbumDao(this);
    this.app = ((MainApp)getApplication());
    this.wxApi = com.tencent.mm.sdk.openapi.e.a(this, "YOUR_WECHAT_APP_ID");
    this.accountStore = this.app.getAccountStore();
    // setOnClickListener replaces any earlier listener. If this lookup finds the top bar's
    // btn_left, clickListener takes over from AlbumShopBackListener.
    findViewById(R.id.btn_left).setOnClickListener(this.clickListener);

    this.scrollContainer = ((ScrollView)findViewById(R.id.sv_container));
    this.imageLoader = new ImageLoader(this);
    this.imageLoader.setDisplayMode(DisplayMode.CORRECT);
    this.imageLoader
      .setDefaultBitmap(
      BitmapFactory.decodeResource(getResources(), 
      R.drawable.default_img));
    this.gallery = ((FlingGallery)this.scrollContainer
      .findViewById(R.id.fpv_container));
    this.pointView = ((SelectedPointView)this.scrollContainer
      .findViewById(R.id.siv_point));
    this.gallery.setOnItemSelectedListener(new AlbumShopSpinnerListener(this));
    this.headerLayout = ((ViewGroup)this.scrollContainer
      .findViewById(R.id.rl_container));

    this.iconView = ((ImageView)this.headerLayout.findViewById(R.id.iv_icon));
    this.titleView = ((TextView)this.headerLayout.findViewById(R.id.tv_title));
    this.subtitleView = ((TextView)this.headerLayout
      .findViewById(R.id.tv_subtitle));
    this.descriptionView = ((TextView)this.scrollContainer
      .findViewById(R.id.tv_description));

    this.actionButton = ((Button)this.headerLayout.findViewById(R.id.btn_do));
    this.actionButton.setOnClickListener(this.clickListener);

    this.moreButton = ((Button)findViewById(R.id.btn_more));
    this.moreButton.setOnClickListener(this.clickListener);

    this.retryLayout = ((ViewGroup)findViewById(R.id.il_loading_retry));
    this.loadingLayout = ((ViewGroup)findViewById(R.id.il_loading));
    this.loadingImage = ((ImageView)this.loadingLayout.findViewById(R.id.iv_loading));
    
    // Tapping the retry view goes through AlbumShopLoadClickListener.
    this.retryLayout.setOnClickListener(new AlbumShopLoadClickListener(this));

    ((TextView)this.retryLayout.findViewById(R.id.tv_loading_retry))
      .setTextColor(Color.parseColor("#ff333333"));
    
    ((TextView)this.loadingLayout.findViewById(R.id.tv_loading_title))
    .setTextColor(Color.parseColor("#ff333333"));
    
    this.listView = ((ListView)findViewById(R.id.lv_container));

    this.msgButton = ((Button)findViewById(R.id.btn_msg));
    this.msgButton.setOnClickListener(this.clickListener);

    this.shareButton = ((Button)findViewById(R.id.btn_share));
    this.shareButton.setOnClickListener(this.clickListener);

    this.inputMethod = ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE));

    // The first load starts last, after every view that showLoading and showAlbumDetail use has
    // been found.
    showLoading();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean handled = true;
    // Back closes the page and consumes the event without calling super.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
    }
    else
    {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }
}
