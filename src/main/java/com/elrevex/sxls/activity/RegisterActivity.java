/*
 * Shows a registration form with name, email, password and confirmation fields, a back button, and
 * a register button whose click listener is created with this activity. The static helpers show a
 * cancelable spinner while a request runs and turn the server response into 1 on success or 0
 * otherwise.
 */
package com.elrevex.sxls.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevex.sxls.R;
import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.util.JsonUtil;

public class RegisterActivity extends BaseActivity{
	EditText nameEdit;
	EditText emailEdit;
	EditText pwdEdit;
	EditText confirmPwdEdit;
	
	MainApp app;
	
	ProgressDialog progressDialog;
	RegisterTask registerTask;
	Toast toast;
	
	private View.OnClickListener registerClickListener = new RegisterClickListener(this);
	
	/** 处理注册结果，成功返回1 */
	static int handleRegisterResult(RegisterActivity activity, ResponseInfo info) {
		// Returns 0 when parsing yields nothing or no error info in the first slot. It returns 1
		// only when RegisterResultChecker, given that error info and the payload from the second
		// slot, reports no error.
		int result = 0;
		Object[] objects = JsonUtil.parseRegister(info.getContent());
		if (objects != null && objects[0] != null) {
			if (!new RegisterResultChecker(activity, activity, (ErrorInfo) objects[0], objects[1]).check(activity.app).hasError()) {
				result = 1;
			}
		} else {
			result = 0;
		}
		return result;
	}
	
	/** 显示进度对话框 */
	static void showProgressDialog(RegisterActivity activity) {
		// Created once and reused; cancelling it, for example with back, goes to
		// RegisterCancelListener.
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setMessage("");
			activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			activity.progressDialog.setOnCancelListener(new RegisterCancelListener(activity));
		}
		activity.progressDialog.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		
		app = (MainApp) getApplication();
		
		((TextView) findViewById(R.id.il_topbar).findViewById(R.id.tv_title)).setText("");
		findViewById(R.id.il_topbar).findViewById(R.id.btn_left).setOnClickListener(new RegisterBackListener(this));
		findViewById(R.id.btn_register).setOnClickListener(registerClickListener);

		nameEdit = (EditText) findViewById(R.id.et_name);
		emailEdit = (EditText) findViewById(R.id.et_email);
		confirmPwdEdit = (EditText) findViewById(R.id.et_confirm_pwd);
		pwdEdit = (EditText) findViewById(R.id.et_pwd);
	}
}
