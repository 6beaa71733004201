package com.elrevex.sxls.activity;

import android.content.Context;

import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.util.ResultDispatcher;

final class AlbumShopRequestTask extends ResultDispatcher {

	final AlbumShopDetailActivity activity;

	AlbumShopRequestTask(AlbumShopDetailActivity activity, Context context,
			ErrorInfo errorInfo, Object... args) {
		super(context, errorInfo, args);
		this.activity = activity;
	}

	@Override
	public final boolean onSuccess() {
		activity.toast2 = CommonUtils.showToast(activity, activity.toast2,
				getResult().getMessage());
		activity.commentEdit.setText("");
		return super.onSuccess();
	}

}
