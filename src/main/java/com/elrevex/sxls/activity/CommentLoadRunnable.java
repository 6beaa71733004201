/*
 * Runs on a worker thread with no network check of its own; AlbumShopClickListener checks before
 * starting it. The page size is fixed at 10 to match that listener's page arithmetic, and the page
 * number goes in arg1 so the handler knows which page replied.
 */
package com.elrevex.sxls.activity;

import android.os.Bundle;
import android.os.Message;

import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.util.HttpUtils;

/**
 * Fetches one page of the album's comments and hands it to the handler as message 2 ("info",
 * arg1 = page).
 */
final class CommentLoadRunnable implements Runnable {

	final AlbumShopDetailActivity activity;
	private final int page;

	CommentLoadRunnable(AlbumShopDetailActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void run() {
		ResponseInfo info = HttpUtils.httpGet("http://203.0.113.10/sxlsprj/api/v1/comment.php?a=list&aid="
				+ activity.albumId + "&ps=10&pi=" + page);
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putParcelable("info", info);
		message.setData(bundle);
		message.what = 2;
		message.arg1 = page;
		activity.handler.sendMessage(message);
	}
}
