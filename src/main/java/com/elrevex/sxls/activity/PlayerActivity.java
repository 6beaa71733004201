/*
 * Plays audio through a background service and shows its progress. onCreate loads the player
 * layout and picks a background image from stored settings. It then wires the seek bar and
 * multitouch view, and starts and binds the player service. Status broadcasts are received only
 * between onStart and onStop. The static helpers take the activity as an explicit argument, and
 * they reset the track info, show an enlarged icon popup or open a menu dialog. The popup and the
 * dialog are built on first use and reused afterwards, so their fields stay null until then.
 */
package com.elrevex.sxls.activity;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevex.sxls.R;
import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.d.CollectDao;
import com.elrevex.sxls.service.AudioPlayerClient;
import com.elrevex.sxls.common.DialogUtil;
import com.elrevex.sxls.util.AccountStore;
import com.elrevex.sxls.util.FileUtils;
import com.elrevex.sxls.view.MultitouchListener;
import com.elrevex.sxls.view.MultitouchView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PlayerActivity extends BaseActivity{
	
	boolean backgroundSet;
	/** 移动文字视图 */
	MultitouchView multitouchView;
	/** 播放进度控制器 */
	SeekBar playProgressBar;
	/** 播放时长 */
	TextView playingTimeView;
	/** 总时长 */
	TextView durationView;
	/** 开启的歌曲 */
	TextView titleView;
	/** 歌影作者和简介 */
	TextView descriptionView;
	/** 头像视图 */
	ImageView iconView;
	
	/** 头像缩放视图 */
	PopupWindow iconPopup;
	
	/** 后台service*/
	AudioPlayerClient playerService;
	
	/** 接收器 */
	private PlayerStatusReceiver receiver;
	/** 数据库操作 */
	CollectDao collectDao;
	MainApp app;
	Toast toast;
	AlertDialog dialog;
	IWXAPI wxApi;
	AccountStore accountStore;
	
	/**
	 * These listeners and the handler are created with this activity at construction time, before
	 * onCreate looks up any view, so any view field they read is null until onCreate has run.
	 */
	private SeekBar.OnSeekBarChangeListener seekBarListener = new PlayProgressListener(this);
	private MultitouchListener touchListener = new PlayerTouchListener(this);
	
	Handler handler = new PlayerHandler(this);
	
	/** 显示头像缩放视图 */
	static void showIconPopup(PlayerActivity activity, int resId) {
		// Built once: the first call inflates the popup layout, stores its image view in iconView
		// and creates a full-screen, focusable popup with a transparent background. Later calls
		// only swap the image, so iconView is null until the first call.
		if (activity.iconPopup == null) {
			ViewGroup group = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.player_icon, null);
			activity.iconView = (ImageView) group.findViewById(R.id.iv_icon);
			activity.iconPopup = new PopupWindow(activity);
			activity.iconPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			activity.iconPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			activity.iconPopup.setFocusable(true);
			activity.iconPopup.setOnDismissListener(new IconDismissListener(activity));
			ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
			activity.iconPopup.setBackgroundDrawable(background);
			activity.iconPopup.setContentView(group);
		}
		activity.iconView.setImageResource(resId);
		// Shown only when not already visible, so a second call while it is open just replaces the
		// image.
		if (!activity.iconPopup.isShowing()) {
			// 居中显示
			activity.iconPopup.showAtLocation(activity.multitouchView, Gravity.CENTER, 0, 0);
		}
	}
	
	/** 重置播放信息 */
	static void resetPlayerInfo(PlayerActivity activity, String title, String description) {
		activity.titleView.setText(title);
		activity.durationView.setText("00:00");
		activity.playingTimeView.setText("00:00");
		// Max and progress of 0 with the bar disabled keep the user from seeking until a new
		// duration is known.
		activity.playProgressBar.setMax(0);
		activity.playProgressBar.setProgress(0);
		activity.playProgressBar.setSecondaryProgress(0);
		activity.playProgressBar.setEnabled(false);
		activity.descriptionView.setText(description);
	}
	
	/** 显示菜单对话框 */
	static void showMenuDialog(PlayerActivity activity) {
		// Created on the first call and reused, so the list and its listener are set up only once.
		if (activity.dialog == null) {
			activity.dialog = DialogUtil.createListDialog(activity, "",
					new String[]{"", "", "", ""}, new PlayerDialogListener(activity));
		}
		activity.dialog.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player);
		
		backgroundSet = false;
		
		app = (MainApp) getApplication();
		wxApi = WXAPIFactory.createWXAPI(this, "");
		accountStore = app.getAccountStore();
		collectDao = new CollectDao(this);
		/** 移动文字视图 */
		multitouchView = (MultitouchView) findViewById(R.id.mv_player);
		multitouchView.setMultitouchListener(touchListener);
		
		// The model setting must parse as an integer, since Integer.valueOf throws otherwise. "0",
		// the default, means the built-in background; any other value means a saved image path is
		// tried when external storage is mounted.
		String modelStr = app.getConfig("player_bg_model", "0");
		int model = Integer.valueOf(modelStr);
		if (model!=0) {
			if (FileUtils.isExternalStorageMounted()) {
				String backgroundStr = app.getConfig("player_bg", "");
				// Several cases fall back to the default drawable: no saved path, an exception
				// while loading the file, or a path whose file no longer exists.
				if (TextUtils.isEmpty(backgroundStr)) {
					((ImageView) findViewById(R.id.iv_icon)).setImageResource(R.drawable.setting_bg);
				} else {
					if(FileUtils.fileExists(backgroundStr)){
						try {
							((ImageView) findViewById(R.id.iv_icon)).setImageDrawable(BitmapDrawable.createFromPath(backgroundStr));
						}catch (Exception e) {
							((ImageView) findViewById(R.id.iv_icon)).setImageResource(R.drawable.setting_bg);
						}
					}else{
						// A stale path is cleared, so with model "1" and a deleted photo the next
						// launch finds an empty path and goes straight to the default.
						app.putConfig("player_bg", "");
						((ImageView) findViewById(R.id.iv_icon)).setImageResource(R.drawable.setting_bg);
					}
				}
			} else {
				((ImageView) findViewById(R.id.iv_icon)).setImageResource(R.drawable.setting_bg);
			}
		} else {
			((ImageView) findViewById(R.id.iv_icon)).setImageResource(R.drawable.setting_bg);
		}
		
		/** 播放进度控制器 */
		playProgressBar = (SeekBar) findViewById(R.id.sb_player_playprogress);
		playProgressBar.setOnSeekBarChangeListener(seekBarListener);
		/** 播放时长 */
		playingTimeView = (TextView) findViewById(R.id.tv_player_playing_time);
		/** 总时长 */
		durationView = (TextView) findViewById(R.id.tv_player_playering_duration);
		/** 开启的歌曲 */
		titleView = (TextView) findViewById(R.id.tv_title);
		/** 歌影作者和简介 */
		descriptionView = (TextView) findViewById(R.id.tv_description);
		
		// 启动后台播放，并绑定
		playerService = new AudioPlayerClient(this);
		// The bind made here is paired with unbind in onDestroy.
		playerService.startAndBind();
	}

	@Override
	protected void onDestroy() {
		playerService.unbind();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A fresh receiver is registered on every start and unregistered in onStop, so status
		// updates arrive only while the screen is visible.
		receiver = new PlayerStatusReceiver(this);
		registerReceiver(receiver, new IntentFilter("com.ghkj.sxls.service.audioplayer.brocast"));
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(receiver);
	}
}
