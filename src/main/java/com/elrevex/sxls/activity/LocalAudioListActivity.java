/*
 * Shows the tracks of one album and lets the user act on each track's download state. The tracks
 * come from the local audio table, keyed by the album id passed in the launching intent. onCreate
 * loads the list, builds the adapter and starts and binds the download and player clients. onStart
 * and onStop register and unregister two broadcast receivers so that download and playback
 * broadcasts reach the activity only while it is started. Static helpers take the activity as an
 * argument, so listener, runnable and handler classes can open the operation dialog, cancel a
 * download and show the shared progress dialog. Later resumes reload the list, but the first
 * resume right after onCreate does not.
 */
package com.elrevex.sxls.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevex.sxls.R;
import com.elrevex.sxls.adapter.ItemTitleAdapter;
import com.elrevex.sxls.adapter.LocalAudioAdapter;
import com.elrevex.sxls.adapter.LocalAudioListener;
import com.elrevex.sxls.common.DisplayMode;
import com.elrevex.sxls.common.ImageLoader;
import com.elrevex.sxls.c.PathConfig;
import com.elrevex.sxls.d.AudioDao;
import com.elrevex.sxls.d.CollectDao;
import com.elrevex.sxls.entity.AudioInfo;
import com.elrevex.sxls.service.AudioPlayerClient;
import com.elrevex.sxls.service.DownloadClient;
import com.elrevex.sxls.util.FileUtils;

import java.util.List;

/**
 * 本地或者正在下载的专辑音频列表界面
 *
 */
public class LocalAudioListActivity extends BaseActivity {
    /**
     * Created on the first showProgress call and reused afterwards; it cannot be cancelled by the
     * user.
     */
    ProgressDialog progressDialog;
    AudioDao trackDao;
    CollectDao collectDao;
    private ListView listView;
    LocalAudioAdapter audioAdapter;
    /**
     * Raw list of AudioInfo records for albumId; it is replaced on each later onResume and handed
     * back to the adapter.
     */
    List tracks;
    private DownloadReceiver downloadReceiver;
    Button editButton;
    /**
     * Stays null when external storage is not mounted; otherwise it is the storage root followed
     * by PathConfig.appDataDir.
     */
    String localPath = null;
    private PlayerReceiver playerReceiver;
    int albumId;
    AudioPlayerClient playerService;
    DownloadClient downloadService;
    /**
     * Set at the end of onCreate so the onResume that follows does not reload the list onCreate
     * just loaded; that onResume clears it, so later resumes do reload.
     */
    private boolean skipResume;
    /**
     * With updatedProgress, this is applied during the onResume reload: the record whose flag id
     * matches gets updatedProgress as its download size instead of the stored value.
     */
    int updatedTrackId;
    int updatedProgress;
    /**
     * Built once by showOperationDialog; later calls only swap its item titles and click listener.
     */
    AlertDialog operationDialog;
    Toast toast;
    private LocalAudioListener adapterListener = new AudioDeleteListener(this);
    private ImageLoader imageLoader;

    /**
     * Started on a new thread each time the progress dialog goes from hidden to showing.
     */
    private Runnable timeoutRunnable = new AudioTimeoutRunnable(this);

    /**
     * Returns the index of the first task whose getFlagId() equals trackId. Returns -1 when
     * nothing matches or the list is empty.
     */
    static int findTrackPosition(LocalAudioListActivity activity, int trackId) {
        // Linear scan that keeps the first match; for flag ids [7, 9, 9] and trackId 9 it returns
        // 1.
        int size = activity.tracks.size();
        for (int i = 0; i < size; i++) {
            if (((AudioInfo) activity.tracks.get(i)).getFlagId() == trackId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 根据下载状态显示可选操作
     */
    static void showOperationDialog(LocalAudioListActivity activity, int position, AudioInfo task) {
        // States map to menus: 0 offers start, 1 offers pause or cancel, 3 offers resume or
        // cancel, and 2 offers cancel only. pendingAction records which menu was built, 0 to 3 in
        // that order. For any other state, items stays null and pendingAction keeps its previous
        // value.
        int state = task.getState();
        String[] items = null;
        if (state == 0) {
            items = new String[]{"开始下载"};
            activity.pendingAction = 0;
        } else if (state == 1) {
            items = new String[]{"暂停下载", "取消下载"};
            activity.pendingAction = 1;
        } else if (state == 3) {
            items = new String[]{"继续下载", "取消下载"};
            activity.pendingAction = 2;
        } else if (state == 2) {
            items = new String[]{"取消下载"};
            activity.pendingAction = 3;
        }
        // The first call builds the list view, the adapter and the dialog; later calls reuse them
        // and only replace the titles on the same adapter.
        if (activity.operationDialog == null) {
            activity.operationList = new ListView(activity);
            activity.operationList.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            activity.operationAdapter = new ItemTitleAdapter(activity, items);
            activity.operationList.setAdapter(activity.operationAdapter);
            activity.operationDialog = new AlertDialog.Builder(activity).setView(activity.operationList)
                    .setTitle("请选择操作").setPositiveButton("取消", new OperationCancelListener(activity))
                    .create();
        } else {
            activity.operationAdapter.setTitles(items);
        }
        // The listener is replaced on every call, so a click refers to this position and task
        // rather than to those of an earlier call.
        activity.operationList.setOnItemClickListener(new OperationItemClickListener(activity, position, task));
        activity.operationDialog.show();
    }

    static void cancelDownload(LocalAudioListActivity activity, AudioInfo task) {
        // The non-cancellable spinner is shown first, which also starts the timeout runnable.
        activity.showProgress("正在取消...");
        // When the download client has no task with this flag id, cancellation runs on a
        // background thread. Otherwise the running task is paused through the client, with an
        // empty int array.
        if (activity.downloadService.indexOfTask(task.getFlagId()) == -1) {
            new Thread(new CancelDownloadRunnable(activity, task)).start();
        } else {
            activity.downloadService.pauseTask(task.getFlagId(), new int[0]);
        }
    }

    /**
     * Gives other classes in the package access to the private showProgress.
     */
    static void showProgressDialog(LocalAudioListActivity activity, String message) {
        activity.showProgress(message);
    }

    private void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        // The timeout thread starts only on the hidden-to-showing transition. A call made while
        // the dialog is already visible just updates the message.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            new Thread(timeoutRunnable).start();
        }
    }

    ItemTitleAdapter operationAdapter;
    ListView operationList;
    int pendingAction = -1;
    Handler handler = new AudioListHandler(this);

    private View.OnClickListener clickListener = new AudioListClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.local_audio);
        Bundle extras = getIntent().getExtras();
        // Without extras the activity finishes at once and none of the fields below are set.
        if (extras == null) {
            finish();
        } else {
            // Bundle.getInt returns 0 when "aid" is absent.
            albumId = extras.getInt("aid");
            trackDao = new AudioDao(this);
            collectDao = new CollectDao(this);
            tracks = trackDao.listAlbumAudios(albumId);

            if (FileUtils.isExternalStorageMounted()) {
                localPath = Environment.getExternalStorageDirectory().getPath();
                localPath = localPath + PathConfig.appDataDir;
            }
            ViewGroup topBar = (ViewGroup) this.findViewById(R.id.il_topbar);
            TextView topBarTitle = (TextView) topBar.findViewById(R.id.tv_title);
            topBarTitle.setText(extras.getString("title"));
            topBar.findViewById(R.id.btn_left).setOnClickListener(clickListener);

            View rightButton = topBar.findViewById(R.id.btn_right);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(clickListener);

            findViewById(R.id.ibtn_collection).setOnClickListener(clickListener);
            findViewById(R.id.ibtn_setting).setOnClickListener(clickListener);
            findViewById(R.id.ibtn_setting).setOnClickListener(clickListener);

            editButton = (Button) findViewById(R.id.btn_edit);
            editButton.setOnClickListener(clickListener);

            imageLoader = new ImageLoader(this);
            imageLoader.setDisplayMode(DisplayMode.CORRECT);
            imageLoader.setDefaultBitmap(BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.default_img));
            listView = (ListView) findViewById(R.id.lv_container);
            audioAdapter = new LocalAudioAdapter(this, tracks, imageLoader, adapterListener);
            listView.setAdapter(audioAdapter);
            listView.setOnItemClickListener(new AudioItemClickListener(this));
            // Both clients are started and bound here and unbound in onDestroy.
            downloadService = new DownloadClient(this);
            downloadService.startAndBind();

            // 开启播放服务
            playerService = new AudioPlayerClient(this);
            playerService.startAndBind();
            skipResume = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover the early-finish path in onCreate, where neither client was
        // created.
        if (downloadService != null) {
            downloadService.unbind();
        }
        if (playerService != null) {
            playerService.unbind();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // In edit mode, Back leaves edit mode, restores the button label and redraws the rows
        // instead of closing. Outside edit mode it finishes the activity. In both cases the key is
        // reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (audioAdapter.isEditMode()) {
                audioAdapter.setEditMode(false);
                editButton.setText("编 辑");
                audioAdapter.notifyDataSetChanged();
            } else {
                finish();
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!skipResume) {
            // Rereads the album from the database, so download changes made while the activity was
            // away show up.
            tracks = trackDao.listAlbumAudios(albumId);
            for (int i = 0; i < tracks.size(); i++) {
                AudioInfo item = (AudioInfo) tracks.get(i);
                if (item.getFlagId() == updatedTrackId) {
                    item.setDownloadSize(updatedProgress);
                }
            }
            // Selection is restored only when the player's getAlbumId() equals this album
            // id. It passes getCurrentId() as the selected position.
            if (playerService.getAlbumId() == albumId) {
                audioAdapter.setSelectedId(playerService.getCurrentId());
            }
            // 恢复界面，设置数据源
            audioAdapter.setItems(tracks);
            // Restores the edit button's default label after the reload.
            editButton.setText("编 辑");
        } else {
            skipResume = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is made on every start, matched by the unregister calls in onStop.
        downloadReceiver = new DownloadReceiver(this);
        IntentFilter filter = new IntentFilter("com.elrevex.sxls.service.download.brocast");
        registerReceiver(downloadReceiver, filter);

        playerReceiver = new PlayerReceiver(this);
        filter = new IntentFilter("com.ghkj.sxls.service.audioplayer.brocast");
        registerReceiver(playerReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(downloadReceiver);
        unregisterReceiver(playerReceiver);
    }

}
