/*
 * Dispatches by view id, so one instance serves every button of the detail page and of its comment
 * popup. Each branch reads or writes the detail activity's shared fields (actionState, album,
 * adapter, toast, commentTask), and network work runs on its own thread or task.
 */
package com.elrevex.sxls.activity;

import android.content.Intent;
import android.view.View;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.util.NetworkUtil;

/**
 * One click listener for the detail page: back, the action button, more comments, comment popup
 * (open, close, send) and share.
 */
final class AlbumShopClickListener implements View.OnClickListener {

	final AlbumShopDetailActivity activity;

	AlbumShopClickListener(AlbumShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_left) {
			activity.finish();
		} else if (id == R.id.btn_do) {
			// 1 免费、2 已捐赠未存本地：存入本地并打开音频列表；3 捐赠：需登录
			if (activity.actionState == 1 || activity.actionState == 2) {
				activity.openAudioShop();
			} else if (activity.actionState == 3) {
				if (CommonUtils.isLoggedIn(activity.app)) {
					// Started with request code 100; a user who is not logged in is sent to login
					// instead.
					activity.startActivityForResult(new Intent(activity, GiveCountActivity.class)
							.putExtra("id", activity.albumId)
							.putExtra("title", activity.album.getTitle())
							.putExtra("score", (int) activity.album.getScore()), 100);
				} else {
					activity.openLogin();
				}
			}
		} else if (id == R.id.btn_more) {
			if (NetworkUtil.isNetworkAvailable(activity)) {
				// Disabling the button keeps further taps from starting more requests. With 15
				// comments shown, (15 + 9) / 10 + 1 = 3, so page 3 is requested; 20 shown also
				// gives page 3.
				v.setEnabled(false);
				// 评论每页10条，详情带第1页；下一页由已显示的条数算出
				new Thread(new CommentLoadRunnable(activity,
						(activity.adapter.getCount() + 9) / 10 + 1)).start();
			} else {
				activity.toast = CommonUtils.showToast(activity, activity.toast,
						activity.getResources().getString(R.string.error_1));
			}
		} else if (id == R.id.btn_msg) {
			if (CommonUtils.isLoggedIn(activity.app)) {
				AlbumShopDetailActivity.showPostPopup(activity);
			} else {
				activity.openLogin();
			}
		} else if (id == R.id.iv_close) {
			activity.postPopup.dismiss();
		} else if (id == R.id.btn_post) {
			// Whitespace-only text counts as empty and is rejected before the network check.
			if (activity.commentEdit.getText().toString().trim().length() == 0) {
				activity.toast = CommonUtils.showToast(activity, activity.toast, "请输入评论内容");
			} else if (NetworkUtil.isNetworkAvailable(activity)) {
				// The new task replaces any earlier one held in commentTask.
				activity.commentTask = new AlbumShopCommentTask(activity);
				activity.commentTask.execute("http://203.0.113.10/sxlsprj/api/v1/comment.php?a=add");
			} else {
				activity.toast = CommonUtils.showToast(activity, activity.toast,
						activity.getResources().getString(R.string.error_1));
			}
		} else if (id == R.id.btn_share) {
			// With no album loaded yet the tap does nothing; a false return from wxApi.a shows the
			// failure toast.
			if (activity.album != null && !activity.wxApi.a(activity.album.getUrl(),
					activity.album.getTitle(), activity.album.getSubtitle())) {
				activity.toast = CommonUtils.showToast(activity, activity.toast, "分享失败");
			}
		}
	}
}
