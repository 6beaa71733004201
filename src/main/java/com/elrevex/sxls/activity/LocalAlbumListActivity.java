/*
 * Bookshelf screen: it loads every stored album through AlbumDao into a LocalAlbumAdapter and
 * routes all top-bar and footer clicks to one AlbumListClickListener. A DownloadClient stays bound
 * from onCreate to onDestroy. A download broadcast receiver is registered in onStart and removed
 * in onStop, so it runs only while the screen is visible. Fields such as albums, the DAOs, handler
 * and deletingAlbumId are package-private because the separate listener, handler and receiver
 * classes read and change them.
 */
package com.elrevex.sxls.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevex.sxls.R;
import com.elrevex.sxls.adapter.LocalAlbumAdapter;
import com.elrevex.sxls.common.DisplayMode;
import com.elrevex.sxls.common.ImageLoader;
import com.elrevex.sxls.d.AlbumDao;
import com.elrevex.sxls.d.AudioDao;
import com.elrevex.sxls.d.CollectDao;
import com.elrevex.sxls.entity.LocalAlbum;
import com.elrevex.sxls.service.DownloadClient;

import java.util.List;

/**
 * 本地专辑列表（书架），每行两个专辑
 *
 */
public class LocalAlbumListActivity extends BaseActivity {
	List albums;
	LocalAlbumAdapter albumAdapter;
	Button editButton;
	Toast toast;
	ProgressDialog progressDialog;
	Handler handler = new AlbumListHandler(this);
	// The album id whose delete waits for download flag 8, or -1.
	int deletingAlbumId = -1;
	AlbumDao albumDao;
	AudioDao audioDao;
	CollectDao collectDao;
	DownloadClient downloadService;
	private ListView listView;
	private ImageLoader imageLoader;
	private DownloadStopReceiver stopReceiver;
	private View.OnClickListener clickListener = new AlbumListClickListener(this);

	/**
	 * Returns the index of the album whose getAlbumId() equals albumId, or -1.
	 */
	int findPosById(int albumId) {
		// Linear scan in list order: with ids [5, 9, 9], a search for 9 returns 1, the first
		// match.
		for (int i = 0; i < albums.size(); i++) {
			if (((LocalAlbum) albums.get(i)).getAlbumId() == albumId) {
				return i;
			}
		}
		return -1;
	}

	void showProgressDialog(String message) {
		// One dialog is made on first use and then reused; it cannot be cancelled by the user, so
		// only code closes it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
		}
		// The text is replaced even while the dialog is showing, so a second call only changes the
		// message and starts no second timeout.
		progressDialog.setMessage(message);
		// The timeout starts only when the dialog goes from hidden to shown.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
			new Thread(new AlbumTimeoutRunnable(this)).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_album);
		albumDao = new AlbumDao(this);
		audioDao = new AudioDao(this);
		collectDao = new CollectDao(this);
		// The albums must be loaded before the adapter is built, because the adapter is given this
		// list.
		albums = albumDao.queryAll();

		ViewGroup topBar = (ViewGroup) findViewById(R.id.il_topbar);
		((TextView) topBar.findViewById(R.id.tv_title)).setText("书架");
		TextView leftButton = (TextView) topBar.findViewById(R.id.btn_left);
		leftButton.setText("书城");
		leftButton.setOnClickListener(clickListener);
		View rightButton = topBar.findViewById(R.id.btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(clickListener);
		findViewById(R.id.ibtn_collection).setOnClickListener(clickListener);
		findViewById(R.id.ibtn_setting).setOnClickListener(clickListener);
		editButton = (Button) findViewById(R.id.btn_edit);
		editButton.setOnClickListener(clickListener);

		imageLoader = new ImageLoader(this);
		imageLoader.setDisplayMode(DisplayMode.CORRECT);
		imageLoader.setDefaultBitmap(BitmapFactory.decodeResource(getResources(),
				R.drawable.default_img));
		listView = (ListView) findViewById(R.id.lv_container);
		albumAdapter = new LocalAlbumAdapter(this, albums, imageLoader, new AlbumItemListener(this));
		listView.setAdapter(albumAdapter);

		downloadService = new DownloadClient(this);
		// Bound here and unbound in onDestroy, so the binding survives onStop and onStart.
		downloadService.startAndBind();
		// 启动播放服务，收藏夹的播放广播由它接收
		startService(new Intent("com.elrevex.sxls.service.audioplayer"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Albums are added from the shop, so the list is read again on every return.
		albums = albumDao.queryAll();
		// The field is replaced as well, so findPosById searches the same list that was handed to
		// the adapter.
		albumAdapter.setItems(albums);
		editButton.setText("编 辑");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A fresh receiver on each start pairs with the unregister in onStop, so broadcasts are
		// handled only while the screen is visible.
		stopReceiver = new DownloadStopReceiver(this);
		registerReceiver(stopReceiver, new IntentFilter("com.elrevex.sxls.service.download.brocast"));
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(stopReceiver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		downloadService.unbind();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 编辑状态下返回键退出编辑，否则询问是否退出
			if (albumAdapter.isEditMode()) {
				albumAdapter.setEditMode(false);
				editButton.setText("编 辑");
			} else {
				new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要退出吗？")
						.setPositiveButton("确定", new FinishDialogListener(this))
						.setNegativeButton("取消", new ExitCancelListener(this))
						.create().show();
			}
			// Back is consumed in both branches, so the back key alone never closes this screen.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
