/*
 * Click listener that finishes the ScoreListActivity, closing the screen and returning to whatever
 * lies beneath it.
 */
package com.elrevex.sxls.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final ScoreListActivity activity;

    CloseClickListener(ScoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
