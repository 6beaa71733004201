/*
 * Settings screen with three corner lists: a top menu that depends on login state, a list of
 * share-account bindings, and a bottom system menu. A background thread measures the cache when
 * the screen starts. Results from other screens update these lists or store a player background
 * image: a picked gallery image sets background model 1 and a camera photo sets model 2, which the
 * player screen reads at startup. dialogMode decides whether showProgressDialog makes the spinner
 * cancelable.
 */
package com.elrevex.sxls.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.MediaColumns;
import android.text.TextUtils;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.Toast;

import com.elrevex.sxls.R;
import com.elrevex.sxls.adapter.BindStatusAdapter;
import com.elrevex.sxls.adapter.SettingItemAdapter;
import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.entity.ShareAccount;
import com.elrevex.sxls.menu.MenuBuilder;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.util.AccountStore;
import com.elrevex.sxls.util.FileUtils;
import com.elrevex.sxls.view.CornerListView;

import java.util.List;

public class SettingActivity extends BaseActivity {
	
	List topItems;
	List bottomItems;
	
	/** 绑定 */
	List shareItems;
	
	SettingItemAdapter topAdapter;
	SettingItemAdapter bottomAdapter;
	private CornerListView topList;
	private CornerListView shareList;
	private CornerListView bottomList;
	MainApp app;
	AccountStore accountStore;
	String cacheSize = "";
	
	long cacheBytes;
	
	Handler handler = new SettingHandler(this);
	Toast toast;
	
	SettingTask task;
	ProgressDialog progressDialog;
	
	private Runnable cacheSizeRunnable = new CacheSizeCalculator(this);
	
	private AdapterView.OnItemClickListener itemClickListener = new SettingItemClickListener(this);
	
	/** 绑定状态刷新 */
	@SuppressWarnings("unchecked")
	final void refreshShareList(){
		// Replaces shareItems with a list freshly built from the account store and hands it to the
		// share list's adapter. The cast requires that adapter to be the BindStatusAdapter set in
		// onCreate.
		shareItems = AccountStore.buildAccounts(accountStore);
		((BindStatusAdapter)shareList.getAdapter()).setItems(shareItems);
	}
	
	/** 显示进度对话框 */
	static void showProgressDialog(SettingActivity activity, String message) {
		// The dialog is created once. Mode 1 makes it cancelable with ProgressCancelListener, and
		// mode 2 makes it uncancelable and drops the listener. Mode 0, the initial value, keeps
		// whatever was set last and only changes the message.
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setIndeterminate(true);
			activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		}
		if (activity.dialogMode == 1) {
			activity.progressDialog.setCancelable(true);
			activity.progressDialog.setOnCancelListener(new ProgressCancelListener(activity));
		} else if (activity.dialogMode == 2) {
			activity.progressDialog.setCancelable(false);
			activity.progressDialog.setOnCancelListener(null);
		}
		activity.progressDialog.setMessage(message);
		activity.progressDialog.show();
	}
	
	/** 显示选项对话框 */
	static void showOptionsDialog(SettingActivity activity) {
		CharSequence[] options = {"", "", ""};
		new AlertDialog.Builder(activity).setTitle("").setItems(options, new OptionSelectListener(activity))
				.create().show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0 with result 1 carries the bound account type in the "flag" extra, which
		// defaults to 0. Each share item of that type is marked bound before the list is rebuilt.
		if(requestCode == 0&&resultCode == 1){
			int type = data.getIntExtra("flag", 0);
			for (Object item : shareItems) {
				ShareAccount account = (ShareAccount) item;
				if(type==account.getType()){
					account.setBindState(1);
				}
			}
			refreshShareList();
		}else if (requestCode == 100 && resultCode == 100){
			// Request 100 with result 100 reloads the top menu as group 3, the same group onCreate
			// picks for a logged-in user.
			topItems = MenuBuilder.getMenuItems(this, 3);
			topAdapter.setItems(topItems);
		}
		// This second chain is checked independently of the first. The request codes do not
		// overlap, so at most one branch runs.
		if (requestCode == 101 && resultCode == RESULT_OK) {
			if (data != null) {
				Uri uri = data.getData();
				// The picked content URI is resolved to a file path through its DATA column, and
				// that path becomes the player background with model "1".
				Cursor cursor = managedQuery(uri, new String[] { MediaColumns.DATA }, null, null, null);
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
				app.putConfig("player_bg", cursor.getString(columnIndex));
				app.putConfig("player_bg_model", "1");
				toast = CommonUtils.showToast(this, toast, "");
			}
		}else if(requestCode == 102 && resultCode == RESULT_OK){
			// The camera branch stores photoPath only when photoDir and photoPath are set and the
			// file exists, and then sets model "2".
			if(!TextUtils.isEmpty(photoDir) && !TextUtils.isEmpty(photoPath) && FileUtils.fileExists(photoPath)){
				Log.i("XFMain", "" + photoPath);
				app.putConfig("player_bg", photoPath);
				app.putConfig("player_bg_model", "2");
				toast = CommonUtils.showToast(this, toast, "");
			}
		}
	}
	
	String photoDir = "";
	String photoPath = "";
	Runnable clearCacheRunnable = new ClearCacheRunnable(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		
		app = (MainApp) getApplication();
		accountStore = app.getAccountStore();
		
		if(CommonUtils.isLoggedIn(app)){
			// Logged-in users get menu group 3 and others group 1; the bottom list always uses
			// group 2.
			topItems = MenuBuilder.getMenuItems(this, 3);
		}else{
			topItems = MenuBuilder.getMenuItems(this, 1);
		}
		bottomItems = MenuBuilder.getMenuItems(this, 2);
		shareItems = AccountStore.buildAccounts(accountStore);
		topList = (CornerListView) findViewById(R.id.lv_container);
		shareList = (CornerListView) findViewById(R.id.lv_container_share);
		bottomList = (CornerListView) findViewById(R.id.lv_container2);
		topList.setOnItemClickListener(itemClickListener);
		bottomList.setOnItemClickListener(itemClickListener);
		// Top and bottom lists share itemClickListener for row clicks; only the bottom adapter
		// also gets SystemItemListener.
		topAdapter = new SettingItemAdapter(this, topItems, null);
		topList.setAdapter(topAdapter);
		
		bottomAdapter = new SettingItemAdapter(this, bottomItems, new SystemItemListener(this));
		bottomList.setAdapter(bottomAdapter);
		
		shareList.setAdapter(new BindStatusAdapter(this, shareItems));
		shareList.setOnItemClickListener(new ShareItemClickListener(this));
		
		// CacheSizeCalculator measures the cache size off the main thread.
		new Thread(cacheSizeRunnable).start();
	}
	
	/**
	 * Read by showProgressDialog and 0 until changed.
	 */
	int dialogMode = 0;
}
