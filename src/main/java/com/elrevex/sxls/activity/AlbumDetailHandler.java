package com.elrevex.sxls.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elrevex.sxls.R;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.util.HttpUtils;

final class AlbumDetailHandler extends Handler {
    final AlbumShopDetailActivity activity;

    AlbumDetailHandler(AlbumShopDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                this.activity.loadingImage.clearAnimation();
                this.activity.loadingLayout.setVisibility(8);
                ResponseInfo info = msg.getData().getParcelable("info");
                int count = !TextUtils.isEmpty(info.getContent()) ? AlbumShopDetailActivity.access$800(activity, info) : 0;
                if (count == 0) {
                    this.activity.retryLayout.setVisibility(0);
                }
                this.activity.toast2 = HttpUtils.showToast(this.activity, this.activity.toast2, info.getCode());
                return;
            case 1:
                if (this.activity.placeholderBitmap == null) {
                    this.activity.iconView.setImageResource(R.drawable.default_img);
                    this.activity.iconView.setOnClickListener(new AlbumIconClickListener(this));
                    return;
                }
                this.activity.iconView.setImageBitmap(this.activity.placeholderBitmap);
                return;
            default:
                return;
        }
    }

}
