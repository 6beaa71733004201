/*
 * Donation screen opened with the album's id, title and required score as extras; without extras
 * it finishes at once. The back and action buttons share one GiveCountClickListener, and the web
 * view loads the donation page with JavaScript and AlertWebChromeClient. The action button opens
 * showConfirmDialog, whose buttons get BuyConfirmListener and CancelDialogListener bound to this
 * activity. parseJsonResult turns a reply into 1 or 0 through GiveCountResultChecker.
 */
package com.elrevex.sxls.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevex.sxls.R;
import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.util.JsonUtil;

/**
 * 捐赠页面：网页说明、捐赠数量和专辑所需积分。started for a result by the album detail ("id",
 * "title", "score"); result 200 means the album is now bought.
 */
public class GiveCountActivity extends BaseActivity {
	MainApp app;
	int albumId;
	GiveCountTask giveTask;
	Toast toast;
	ProgressBar progressBar;
	EditText countInput;
	TextView scoreView;
	ProgressDialog progressDialog;

	/**
	 * 解析捐赠结果，成功返回1，否则返回0
	 */
	int parseJsonResult(ResponseInfo info) {
		// parseCommon's first element must be the ErrorInfo; a null array or a null first element
		// counts as failure without running the checker.
		Object[] parsed = JsonUtil.parseCommon(info.getContent());
		if (parsed != null && parsed[0] != null) {
			// Success means check(app) reports no error.
			if (!new GiveCountResultChecker(this, this, (ErrorInfo) parsed[0])
					.check(this.app).hasError()) {
				return 1;
			}
		}
		return 0;
	}

	void showProgressDialog() {
		// Built once and reused. setCancelable(false) keeps the back key from hiding it during a
		// submission.
		if (this.progressDialog == null) {
			this.progressDialog = new ProgressDialog(this);
			this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			this.progressDialog.setCancelable(false);
			this.progressDialog.setMessage("正在提交...");
		}
		this.progressDialog.show();
	}

	// 确认捐赠对话框：提交的捐赠数量，未填写时为专辑所需积分
	void showConfirmDialog() {
		// The input is trimmed, so spaces alone count as unfilled: with an empty field and a score
		// of 30, the dialog asks to confirm 30 points.
		String count = this.countInput.getText().toString().trim();
		new AlertDialog.Builder(this).setTitle("捐赠")
				.setMessage("确定捐赠" + (count.length() == 0 ? this.scoreView.getText() : count) + "积分吗？")
				.setPositiveButton("确定", new BuyConfirmListener(this))
				.setNegativeButton("取消", new CancelDialogListener(this)).create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.givecount);
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			finish();
			return;
		}
		this.app = (MainApp) getApplication();
		// getInt gives 0 when the extra is absent, so a missing id or score shows as 0.
		this.albumId = extras.getInt("id");
		View.OnClickListener clickListener = new GiveCountClickListener(this);
		View topbar = findViewById(R.id.il_topbar);
		((TextView) topbar.findViewById(R.id.tv_title)).setText(extras.getString("title"));
		topbar.findViewById(R.id.btn_left).setOnClickListener(clickListener);
		findViewById(R.id.btn_do).setOnClickListener(clickListener);
		this.countInput = (EditText) findViewById(R.id.et_givecount);
		this.scoreView = (TextView) findViewById(R.id.tv_score);
		this.scoreView.setText(String.valueOf(extras.getInt("score")));
		this.progressBar = (ProgressBar) findViewById(R.id.pb_progress);
		WebView webView = (WebView) findViewById(R.id.wv_content);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new AlertWebChromeClient(this));
		webView.loadUrl("http://203.0.113.10/sxlsprj/give.html");
	}
}
