/*
 * Routes taps in the settings screen's two menu lists to their actions. Account rows first require
 * a login, then open the profile, the purchases, the password dialog or the score list, or log the
 * user out. System rows open dialogs, screens or the market, or start a SettingTask. Network
 * requests all go through startTask. It checks connectivity, sets dialogMode 1, shows the progress
 * dialog and stores the task on the activity before executing it.
 */
package com.elrevex.sxls.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.entity.MenuItem;
import com.elrevex.sxls.menu.MenuBuilder;
import com.elrevex.sxls.util.NetworkUtil;

/**
 * Shared by the account list (lv_container: MenuBuilder type 1 or 3) and the system list
 * (lv_container2: type 2); items are told apart by their MenuBuilder id.
 */
final class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final SettingActivity activity;

    SettingItemClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's MenuItem comes from the adapter at this position, and its type is the
        // MenuBuilder id that both switches key on.
        MenuItem item = (MenuItem) parent.getItemAtPosition(position);
        if (parent.getId() == R.id.lv_container) {
            onAccountItem(item.getType());
        } else {
            onSystemItem(item);
        }
    }

    /**
     * Without a login, every account row opens the login screen instead, so the switch below only
     * runs for a logged-in user.
     */
    private void onAccountItem(int type) {
        if (!CommonUtils.isLoggedIn(this.activity.app)) {
            this.activity.openLogin();
            return;
        }
        switch (type) {
            case 1:
                this.activity.startActivity(new Intent(this.activity, MyUserInfoActivity.class));
                return;
            case 2:
                this.activity.startActivity(new Intent(this.activity, MyBuyAlbumListActivity.class));
                return;
            case 3:
                PasswordDialogListener.show(this.activity);
                return;
            case 4:
                this.activity.startActivity(new Intent(this.activity, ScoreListActivity.class));
                return;
            case 5:
                // Logging out clears the stored token and rebuilds the account menu as MenuBuilder
                // type 1. It then pushes the new list into topAdapter so the rows change at once.
                CommonUtils.clearToken(this.activity.app);
                this.activity.topItems = MenuBuilder.getMenuItems(this.activity, 1);
                this.activity.topAdapter.setItems(this.activity.topItems);
                return;
            default:
                return;
        }
    }

    private void onSystemItem(MenuItem item) {
        switch (item.getType()) {
            case 1:
                SettingActivity.showOptionsDialog(this.activity);
                return;
            case 2:
                this.activity.startActivity(new Intent(this.activity, WriteSuggestionActivity.class));
                return;
            case 3:
                // Opens this package's store listing through a market: URI built from
                // getPackageName.
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + this.activity.getPackageName())));
                return;
            case 4:
                // Cache clearing runs clearCacheRunnable on a new thread under dialogMode 2, which
                // keeps it apart from the mode 1 dialog that startTask uses for network requests.
                this.activity.dialogMode = 2;
                SettingActivity.showProgressDialog(this.activity, "正在清除缓存...");
                new Thread(this.activity.clearCacheRunnable).start();
                return;
            case 5:
                // The update check sends the current app version as a query value, and SettingTask
                // handles type 5 with the version parser.
                startTask(new SettingTask(this.activity, 5, item.getTitle(), null), "正在检查更新...",
                        "http://203.0.113.10/sxlsprj/api/v1/common.php?a=version&version=" + CommonUtils.getAppVersion(this.activity));
                return;
            case 9:
                this.activity.startActivity(new Intent(this.activity, IndicatorActivity.class).putExtra("flagged", true));
                return;
            default:
                // 6 about the studio, 7 about the app, 8 donation, 10 copyright: the server's text.
                String[] keys = {"about", "aboutapp", "donate", "", "copyright"};
                // The key is chosen by type minus 6; for example, type 7 gives index 1,
                // "aboutapp". Type 9 is handled above, so index 3 is never used for it.
                startTask(new SettingTask(this.activity, item.getType(), item.getTitle(), null), "正在加载...",
                        "http://203.0.113.10/sxlsprj/api/v1/common.php?a=sitesetting&t=" + keys[item.getType() - 6]);
                return;
        }
    }

    /** Runs task with the cancellable progress dialog (dialogMode 1). */
    static void startTask(SettingTask task, String message, String url) {
        // The activity comes from the task itself, so callers only build the task. With no network
        // it toasts error_1, and no mode, dialog or task is set.
        SettingActivity activity = task.activity;
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            activity.toast = CommonUtils.showToast(activity, activity.toast, activity.getResources().getString(R.string.error_1));
            return;
        }
        // dialogMode is set before the dialog is shown, and the task is stored before execute, so
        // the activity holds both by the time the request starts.
        activity.dialogMode = 1;
        SettingActivity.showProgressDialog(activity, message);
        activity.task = task;
        task.execute(new String[]{url});
    }
}
