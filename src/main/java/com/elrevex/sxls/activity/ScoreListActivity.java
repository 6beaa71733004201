/*
 * Lists purchasable score products in a pull-to-refresh list and handles ordering them. onCreate
 * reads the last list time from config, builds a page request, wires the list, retry and loading
 * views, and calls loadData. loadData shows a spinner for some load types and then fetches on a
 * separate thread. handleScoreList fills or updates the adapter and returns a code that showRetry
 * turns into an error or empty-list message. For orders, handleOrderResult checks the server reply
 * through OrderConfirmTask, while buildOrderInfo, getSignType and sign provide pieces of a payment
 * request.
 */
package com.elrevex.sxls.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevex.sxls.R;
import com.elrevex.sxls.adapter.ScoreInfoAdapter;
import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.entity.PageRequest;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.entity.ScoreProduct;
import com.elrevex.sxls.common.DialogUtil;
import com.elrevex.sxls.util.JsonUtil;
import com.elrevex.sxls.view.PullListView;
import com.elrevex.sxls.view.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ScoreListActivity extends BaseActivity {
	PullListView innerListView;
	PullRefreshListView listView;
	ViewGroup retryView;
	ViewGroup loadingView;
	
	MainApp app;
	List products;
	
	PageRequest loadState;
	ProgressDialog orderDialog;
	Toast toast;
	int dialogMode;
	
	String timeKey = "list_time_buyscore";
	ScoreInfoAdapter adapter = null;
	
	OrderSubmitTask orderTask;
	Handler handler = new ScoreListHandler(this);
	Handler payHandler=new PayResultHandler(this);
	
	ProgressDialog progressDialog = null;
	
	/** 处理列表数据：成功返回1，无数据返回-1，失败返回0 */
	static int handleScoreList(ScoreListActivity activity, ResponseInfo info) {
		// Returns 1 when items arrive, -1 when the reply is valid but the list is empty, and 0
		// when parsing fails or the checker reports an error. For example, a valid reply with 5
		// products gives 1 and an error reply gives 0.
		int result = 0;
		Object[] objects = JsonUtil.parseScoreInfoListByPage(info.getContent());
		if (objects != null && objects[0] != null) {
			if (!new ScoreListResultChecker(activity, activity, (ErrorInfo) objects[0], objects[1]).check(activity.app).hasError()) {
				List list = (List) objects[1];
				if (list.size() != 0) {
					activity.products = list;
					// The adapter is created on the first successful load and reused afterwards,
					// when only its items are replaced.
					if (activity.innerListView.getDataAdapter() == null) {
						activity.adapter = new ScoreInfoAdapter(activity, activity.products, new BuyOrderCallback(activity));
						activity.innerListView.setAdapter(activity.adapter);
						result = 1;
					} else {
						activity.adapter.setItems(activity.products);
						result = 1;
					}
				} else {
					result = -1;
				}
			}
		} else {
			result = 0;
		}
		return result;
	}
	
	/** 处理下单结果，成功返回1 */
	static int handleOrderResult(ScoreListActivity activity, ScoreProduct product, ResponseInfo info) {
		// Returns 1 only when the reply parses with error info present and OrderConfirmTask, given
		// the product and the payload wrapped in a one-element array, reports no error; otherwise
		// it returns 0.
		int result = 0;
		Object[] objects = JsonUtil.parseAddBuyScoreOrder(info.getContent());
		if (objects != null && objects[0] != null) {
			if (!new OrderConfirmTask(activity, activity, (ErrorInfo) objects[0], new Object[]{objects[1]}, product)
					.check(activity.app).hasError()) {
				result = 1;
			}
		} else {
			result = 0;
		}
		return result;
	}
	
	/** 拼接订单信息 */
	static String buildOrderInfo(ScoreProduct product, String tradeNo) {
		// Builds key="value" pairs joined by '&', with values inserted as given. For example,
		// trade number T1 and price 10 yield
		// ...out_trade_no="T1"&...&total_fee="10"&notify_url=..., where notify_url comes last with
		// no trailing '&'.
		String orderInfo = "partner=\"YOUR_PARTNER_ID\"" + "&";
		orderInfo += "seller=\"YOUR_PARTNER_ID\"";
		orderInfo += "&";
		orderInfo += "out_trade_no=\"" + tradeNo + "\"";
		orderInfo += "&";
		orderInfo += "subject=\"" + product.getName() + "\"";
		orderInfo += "&";
		orderInfo += "body=\"" + product.getDescription() + "\"";
		orderInfo += "&";
		orderInfo += "total_fee=\"" + product.getPrice() + "\"";
		orderInfo += "&";
		return orderInfo + "notify_url=\"http://203.0.113.10/sxlsprj/api/v1/alipay/notify_url.php\"";
	}
	
	/** 签名 */
	static String sign(String content) {
		return com.alipay.android.o.a(content, "");
	}
	
	/** 显示重试视图 */
	static void showRetry(ScoreListActivity activity, int result) {
		int textRes;
		// Only 0 and -1 hide the list and show the retry view with the matching message; 1 or any
		// other value returns early and leaves the views alone.
		if (result == 0) {
			textRes = R.string.loading_retry_error;
		} else if (result == -1) {
			textRes = R.string.loading_retry_nodata;
		} else {
			return;
		}
		activity.listView.setVisibility(View.GONE);
		activity.retryView.setVisibility(View.VISIBLE);
		((TextView) activity.retryView.findViewById(R.id.tv_loading_retry)).setText(activity.getString(textRes));
	}
	
	static boolean isPayConfigured() {
		return "".length() > 0 && "".length() > 0;
	}
	
	static String getSignType() {
		// Returns the sign type as a ready key="value" fragment, in the same format that
		// buildOrderInfo produces.
		return "sign_type=\"RSA\"";
	}
	
	/** 加载数据 */
	final void loadData(){
		int loadType = loadState.getLoadType();
		// Types 0 and 3 replace the list with a rotating loading indicator, while other types keep
		// the list on screen. Every type starts ScoreListLoader on a new thread, and Android
		// allows view changes only on the main thread.
		if (loadType == 0 || loadType == 3) {
			listView.setVisibility(View.GONE);
			retryView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			loadingView.findViewById(R.id.iv_loading).startAnimation(DialogUtil.createRotateAnimation(this));
		}
		new Thread(new ScoreListLoader(this)).start();
	}
	
	/** 显示下单进度对话框 */
	static void showOrderDialog(ScoreListActivity activity) {
		// Created once. It can't be dismissed by touching outside, but cancelling it, for example
		// with back, goes to OrderCancelListener.
		if (activity.orderDialog == null) {
			activity.orderDialog = new ProgressDialog(activity);
			activity.orderDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			activity.orderDialog.setCanceledOnTouchOutside(false);
			activity.orderDialog.setOnCancelListener(new OrderCancelListener(activity));
		}
		// The message is set only when markOrderCreating has set dialogMode to 1; otherwise the
		// dialog keeps whatever message it last had.
		if (activity.dialogMode == 1) {
			activity.orderDialog.setMessage("\u6b63\u5728\u751f\u6210\u8ba2\u5355...");
		}
		activity.orderDialog.show();
	}
	
	static void markOrderCreating(ScoreListActivity activity) {
		// Makes the next showOrderDialog call show the order-creation message.
		activity.dialogMode = 1;
	}
	
	final void dismissDialog() {
		// Errors while dismissing are only logged. The field is cleared, so a later call does
		// nothing.
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refresh_list);
		
		new com.alipay.android.c(this).a();
		
		app = (MainApp) getApplication();
		products = new ArrayList();
		
		((TextView) findViewById(R.id.il_topbar).findViewById(R.id.tv_title)).setText("");
		findViewById(R.id.il_topbar).findViewById(R.id.btn_left).setOnClickListener(new CloseClickListener(this));
		
		// A blank saved time becomes "0", so PageRequest always gets a non-blank time value.
		String time = app.getConfig(timeKey, "");
		if(time.trim().equals("")){
			time="0";
		}
		loadState = new PageRequest("item_0", time);
		
		ViewGroup list = (ViewGroup) findViewById(R.id.il_list);
		listView = (PullRefreshListView) list.findViewById(R.id.ptrlv_container);
		retryView = (ViewGroup)list.findViewById(R.id.il_loading_retry);
		loadingView = (ViewGroup)list.findViewById(R.id.il_loading);
		innerListView = listView.getListView();
		listView.setRefreshMode(-1);
		listView.setOnRefreshListener("item_0", new RefreshListener(this));
		retryView.setOnClickListener(new ScoreListRetryClickListener(this));
		
		loadData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Any exception while dismissing is caught and logged, including the one raised when no
		// order dialog was ever created.
		try {
			orderDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and consumes the key; every other key returns false without
		// calling the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}

}
