package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.ScoreProduct;

/**
 * Reads the owner's listener at click time, so later changes apply; a null listener drops the
 * click.
 */
final class SettingClickListener implements View.OnClickListener {
    final ScoreInfoAdapter owner;
    private final ScoreProduct setting;

    SettingClickListener(ScoreInfoAdapter adapter, ScoreProduct setting) {
        this.owner = adapter;
        this.setting = setting;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            this.owner.listener.onSettingClick(this.setting);
        }
    }
}
