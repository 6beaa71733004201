package com.elrevex.sxls.adapter;

import com.elrevex.sxls.entity.ScoreProduct;

/**
 * Receives the ScoreProduct bound to the clicked row's setting control.
 */
public interface OnSettingClickListener {
    void onSettingClick(ScoreProduct item);
}
