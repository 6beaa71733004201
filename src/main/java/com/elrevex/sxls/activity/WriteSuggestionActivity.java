/*
 * Runs the feedback screen. onCreate binds the name, content and contact fields and the hint and
 * counter views, then attaches the character-count watcher and the submit listener. The submit
 * task, its progress dialog and a shared toast live in package fields so that listeners in this
 * package can reach them. analyzeResult turns a server reply into 1 or 0.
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
import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.util.JsonUtil;

/**
 * 意见反馈：姓名、内容（最多500字）、联系方式
 */
public class WriteSuggestionActivity extends BaseActivity {
	EditText nameEdit;
	EditText contentEdit;
	EditText contactEdit;
	TextView hintView;
	TextView countView;
	SuggestionSubmitTask submitTask;
	ProgressDialog loadingDialog;
	Toast toast;
	MainApp app;

	/** 解析提交结果，成功返回1，否则返回0 */
	final int analyzeResult(ResponseInfo info) {
		// The reply goes through the common parser. Success needs a status in slot 0 that
		// SuggestionResultChecker finds free of errors, and that check also toasts the server
		// message.
		Object[] result = JsonUtil.parseCommon(info.getContent());
		if (result != null && result[0] != null
				&& !new SuggestionResultChecker(this, this, (ErrorInfo) result[0]).check(app).hasError()) {
			return 1;
		}
		return 0;
	}

	final void showLoadingDialog() {
		// The dialog is built once and reused on later submissions, keeping the same message and
		// cancel listener.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setMessage("正在提交...");
			loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			loadingDialog.setOnCancelListener(new SuggestionCancelListener(this));
		}
		loadingDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.writesuggestion);
		app = (MainApp) getApplication();

		View topbar = findViewById(R.id.il_topbar);
		((TextView) topbar.findViewById(R.id.tv_title)).setText("意见反馈");
		topbar.findViewById(R.id.btn_left).setOnClickListener(new FinishOnClickListener(this));

		nameEdit = (EditText) findViewById(R.id.et_name);
		contentEdit = (EditText) findViewById(R.id.et_content);
		contactEdit = (EditText) findViewById(R.id.et_contact);
		hintView = (TextView) findViewById(R.id.tv_hint);
		countView = (TextView) findViewById(R.id.tv_count);
		contentEdit.addTextChangedListener(new SuggestionCountWatcher(this));
		findViewById(R.id.btn_do).setOnClickListener(new SuggestionSubmitClickListener(this));
	}
}
