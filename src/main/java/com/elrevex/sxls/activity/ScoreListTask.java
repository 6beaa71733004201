package com.elrevex.sxls.activity;

import android.content.Context;

final class ScoreListTask extends com.elrevex.sxls.util.ResultDispatcher {
    final ScoreListActivity activity;

    ScoreListTask(ScoreListActivity activity, Context context, com.elrevex.sxls.entity.ErrorInfo errorInfo,
                  Object... args) {
        super(context, errorInfo, args);
        this.activity = activity;
    }

}
