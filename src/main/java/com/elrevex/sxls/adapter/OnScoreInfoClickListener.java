/*
 * Contract through which the score list reports a buy tap to whatever screen hosts it.
 */
package com.elrevex.sxls.adapter;

import com.elrevex.sxls.entity.ScoreProduct;

/**
 * Receives the ScoreProduct bound to the clicked row's buy button.
 */
public interface OnScoreInfoClickListener {
    void onBuyClick(ScoreProduct item);
}
