package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.AudioItem;

/**
 * The view tells callers which button was clicked; item is that row's AudioItem.
 */
public interface OnShopButtonClickListener {
    void onButtonClick(View view, AudioItem item);
}
