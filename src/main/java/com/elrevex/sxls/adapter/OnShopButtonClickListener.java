package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.Attachment;

/**
 * The view tells callers which button was clicked; item is that row's Attachment.
 */
public interface OnShopButtonClickListener {
    void onButtonClick(View view, Attachment item);
}
