/*
 * Applies results that background work posts to the album detail screen, on the thread this
 * Handler belongs to. Message 0 carries the album detail response, message 1 signals that the icon
 * bitmap load has ended, and message 2 carries another page of comments. Each branch reads and
 * writes views and fields of the owning AlbumShopDetailActivity, so those must be set up before
 * any message arrives. Both response branches end with a toast chosen from the response code.
 */
package com.elrevex.sxls.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.elrevex.sxls.R;
import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.util.HttpUtils;
import com.elrevex.sxls.util.JsonUtil;

import java.util.List;

final class AlbumDetailHandler extends Handler {
    final AlbumShopDetailActivity activity;

    AlbumDetailHandler(AlbumShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                this.activity.loadingImage.clearAnimation();
                this.activity.loadingLayout.setVisibility(View.GONE);
                ResponseInfo info = msg.getData().getParcelable("info");
                // A blank body counts as result 0, as does a 0 from showAlbumDetail; in either
                // case the retry layout is shown.
                int result = !TextUtils.isEmpty(info.getContent()) ? AlbumShopDetailActivity.showAlbumDetail(activity, info) : 0;
                if (result == 0) {
                    this.activity.retryLayout.setVisibility(View.VISIBLE);
                }
                this.activity.toast = HttpUtils.showToast(this.activity, this.activity.toast, info.getCode());
                return;
            case 1:
                // Only the failed-load case gets a click listener on the icon; a loaded bitmap
                // replaces the image without one.
                if (this.activity.iconBitmap == null) {
                    this.activity.iconView.setImageResource(R.drawable.default_img);
                    this.activity.iconView.setOnClickListener(new AlbumIconClickListener(this));
                    return;
                }
                this.activity.iconView.setImageBitmap(this.activity.iconBitmap);
                return;
            case 2:
                // 下一页评论：追加到列表，最后一页后隐藏更多按钮
                this.activity.moreButton.setEnabled(true);
                ResponseInfo page = msg.getData().getParcelable("info");
                Object[] parsed = TextUtils.isEmpty(page.getContent()) ? null : JsonUtil.parseCommentListByPage(page.getContent());
                // Comments are appended only when parsing produced an ErrorInfo in slot 0 and the
                // checker finds no error in it.
                if (parsed != null && parsed[0] != null && !new AlbumDetailResultChecker(this.activity, this.activity,
                        (ErrorInfo) parsed[0], parsed[1]).check(this.activity.app).hasError()) {
                    this.activity.album.getComments().addAll((List) parsed[1]);
                    this.activity.adapter.setItems(this.activity.album.getComments());
                    // parsed[3], read as an integer, is compared with msg.arg1: for example 5
                    // against an arg1 of 5 hides the more button, as does an empty page; 6 against
                    // 5 keeps it.
                    if (((List) parsed[1]).size() == 0 || Integer.parseInt(parsed[3].toString()) <= msg.arg1) {
                        this.activity.moreButton.setVisibility(View.GONE);
                    }
                }
                this.activity.toast = HttpUtils.showToast(this.activity, this.activity.toast, page.getCode());
                return;
            default:
                return;
        }
    }

}
