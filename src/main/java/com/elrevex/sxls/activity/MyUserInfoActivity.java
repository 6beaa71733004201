/*
 * Profile screen that loads the user's own info on a background thread and lets the user edit and
 * save it. loadData shows a spinner and runs reloadRunnable. The user info reply is checked by
 * handleUserInfoResult, and showRetry puts up the retry view, whose click goes to
 * UserInfoRetryClickListener. Saving runs a new UserSaveTask against a fixed update URL,
 * handleSaveResult checks the reply, and a shared cancellable progress dialog covers the wait.
 * Tapping the birthday field opens a date picker seeded from calendar.
 */
package com.elrevex.sxls.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevex.sxls.R;
import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.common.DialogUtil;
import com.elrevex.sxls.entity.UserInfo;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.util.JsonUtil;

import java.util.Calendar;

public class MyUserInfoActivity extends BaseActivity {
    TextView usernameView;
    TextView scoreView;
    EditText nameEdit;
    RadioButton maleButton;
    RadioButton femaleButton;
    EditText qqEdit;
    EditText emailEdit;
    EditText weiboEdit;
    EditText qqWeiboEdit;
    TextView birthdayView;
    TextView giveCountView;
    EditText jobEdit;
    EditText weixinEdit;
    EditText addressEdit;
    TextView childrenAgeView;
    EditText childrenSchoolEdit;
    ViewGroup retryView;
    ViewGroup loadingView;
    ImageView loadingIcon;
    ScrollView scrollView;
    private Runnable reloadRunnable = new UserInfoRunnable(this);

    /**
     * 解析用户信息结果，成功返回1，否则返回0
     */
    static int handleUserInfoResult(MyUserInfoActivity activity, ResponseInfo info) {
        // Returns 1 only when the parse yields a non-null error entry and the checker finds no
        // error; otherwise it returns 0.
        int result = 0;
        Object[] parsed = JsonUtil.parseMyUserInfo(info.getContent());
        if (parsed != null && parsed[0] != null) {
            if (!new UserInfoResultChecker(activity, activity, (ErrorInfo) parsed[0], parsed[1])
                    .check(activity.app).hasError()) {
                result = 1;
            }
        }
        return result;
    }

    static void showProgress(MyUserInfoActivity activity, String message) {
        // The message is set only when the dialog is first created, so a later call with a
        // different message still shows the first one. Cancelling goes to UserInfoCancelListener.
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setMessage(message);
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.progressDialog.setOnCancelListener(new UserInfoCancelListener(activity));
        }
        activity.progressDialog.show();
    }

    /**
     * 解析保存结果，成功返回1，否则返回0
     */
    static int handleSaveResult(MyUserInfoActivity activity, ResponseInfo info) {
        int result = 0;
        // parseCommon supplies no payload, so the checker gets only the error info.
        Object[] parsed = JsonUtil.parseCommon(info.getContent());
        if (parsed != null && parsed[0] != null) {
            if (!new SaveResultChecker(activity, activity, (ErrorInfo) parsed[0])
                    .check(activity.app).hasError()) {
                result = 1;
            }
        }
        return result;
    }

    /**
     * 加载用户信息
     */
    final void loadData() {
        // Only the spinner is visible while reloadRunnable runs; the form and the retry view are
        // hidden.
        loadingView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);

        loadingIcon.startAnimation(DialogUtil.createRotateAnimation(MyUserInfoActivity.this));
        new Thread(reloadRunnable).start();
    }

    static void showDatePicker(MyUserInfoActivity activity) {
        Calendar date = activity.calendar;
        // Falls back to today's date while calendar is still null. Calendar.MONTH is zero-based,
        // which is the month form DatePickerDialog expects.
        if (date == null) {
            date = Calendar.getInstance();
        }
        new DatePickerDialog(activity, new BirthdayDateSetListener(activity), date.get(Calendar.YEAR),
                date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    static void showRetry(MyUserInfoActivity activity) {
        // Shows the retry view with the load-error text.
        activity.retryView.setVisibility(View.VISIBLE);
        ((TextView) activity.retryView.findViewById(R.id.tv_loading_retry))
                .setText(activity.getString(R.string.loading_retry_error));
    }

    /**
     * Saving runs in saveTask, off the UI thread; cancelling the progress dialog cancels it.
     */
    static void startSave(MyUserInfoActivity activity) {
        // A new task is made for every save because an AsyncTask instance can be executed only
        // once.
        activity.saveTask = new UserSaveTask(activity);
        activity.saveTask.execute(new String[]{"http://203.0.113.10/sxlsprj/api/v1/userinfo.php?a=update"});
    }

    private View.OnClickListener clickListener = new UserInfoClickListener(this);

    Handler handler = new UserInfoHandler(this);
    MainApp app;
    UserInfo userInfo;
    Bitmap avatarBitmap;
    ProgressDialog progressDialog;
    UserSaveTask saveTask;
    ImageView avatarView;
    Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though the form is full of
        // text fields.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.setContentView(R.layout.myuserinfo);
        app = (MainApp) this.getApplication();

        usernameView = (TextView) findViewById(R.id.tv_username);
        scoreView = (TextView) findViewById(R.id.tv_score);
        nameEdit = (EditText) findViewById(R.id.et_name);
        maleButton = (RadioButton) findViewById(R.id.rb_male);
        femaleButton = (RadioButton) findViewById(R.id.rb_female);
        qqEdit = (EditText) findViewById(R.id.et_qq);
        emailEdit = (EditText) findViewById(R.id.et_email);
        weiboEdit = (EditText) findViewById(R.id.et_weibo);
        qqWeiboEdit = (EditText) findViewById(R.id.et_qqweibo);
        birthdayView = (TextView) findViewById(R.id.tv_birthday);
        giveCountView = (TextView) findViewById(R.id.tv_givecount);
        jobEdit = (EditText) findViewById(R.id.et_job);
        weixinEdit = (EditText) findViewById(R.id.et_weixin);
        addressEdit = (EditText) findViewById(R.id.et_address);
        childrenAgeView = (TextView) findViewById(R.id.tv_childrenage);
        childrenSchoolEdit = (EditText) findViewById(R.id.et_childrenschool);
        avatarView = (ImageView) findViewById(R.id.iv_icon);

        View pageTopBar = this.findViewById(R.id.il_topbar);
        TextView headerTitle = (TextView) pageTopBar.findViewById(R.id.tv_title);
        headerTitle.setText("个人信息");
        pageTopBar.findViewById(R.id.btn_left).setOnClickListener(clickListener);

        findViewById(R.id.btn_do).setOnClickListener(clickListener);
        scrollView = (ScrollView) findViewById(R.id.sv_container);
        birthdayView.setOnClickListener(clickListener);
        childrenAgeView.setOnClickListener(clickListener);

        retryView = (ViewGroup) findViewById(R.id.il_loading_retry);
        loadingView = (ViewGroup) findViewById(R.id.il_loading);
        loadingIcon = (ImageView) loadingView.findViewById(R.id.iv_loading);
        retryView.setOnClickListener(new UserInfoRetryClickListener(this));

        TextView txt = (TextView) retryView.findViewById(R.id.tv_loading_retry);
        // Colours the retry and loading texts dark grey on this screen.
        txt.setTextColor(Color.parseColor("#ff333333"));
        txt = (TextView) loadingView.findViewById(R.id.tv_loading_title);
        txt.setTextColor(Color.parseColor("#ff333333"));

        // 加载用户信息
        loadData();
    }

    /**
     * Null until assigned; showDatePicker uses today's date while it is null.
     */
    Calendar calendar;

}
