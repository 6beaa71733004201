/*
 * Ties a result to the score list screen. It overrides nothing, so every outcome follows
 * ResultDispatcher's default handling.
 */
package com.elrevex.sxls.activity;

import android.content.Context;

final class ScoreListResultChecker extends com.elrevex.sxls.util.ResultDispatcher {
    final ScoreListActivity activity;

    ScoreListResultChecker(ScoreListActivity activity, Context context, com.elrevex.sxls.entity.ErrorInfo errorInfo,
                  Object... args) {
        super(context, errorInfo, args);
        this.activity = activity;
    }

}
