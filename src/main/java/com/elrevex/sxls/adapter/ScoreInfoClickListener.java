/*
 * Per-row click handler that passes its row's ScoreProduct to the buy listener the adapter holds
 * at the moment of the tap.
 */
package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.ScoreProduct;

/**
 * Reads the owner's listener at click time, so later changes apply; a null listener drops the
 * click.
 */
final class ScoreInfoClickListener implements View.OnClickListener {
    final ScoreInfoAdapter owner;
    /**
     * Fixed at construction, so a reused row needs a new instance to report a different product.
     */
    private final ScoreProduct scoreInfo;

    ScoreInfoClickListener(ScoreInfoAdapter adapter, ScoreProduct scoreInfo) {
        this.owner = adapter;
        this.scoreInfo = scoreInfo;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            this.owner.listener.onBuyClick(this.scoreInfo);
        }
    }
}
