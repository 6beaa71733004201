package com.elrevex.sxls.activity;

import android.content.Context;

final class ScoreListTask extends com.elrevex.sxls.util.ResultDispatcher {
    final ScoreListActivity activity;

    ScoreListTask(ScoreListActivity activity2, Context context, com.elrevex.sxls.entity.ErrorInfo errorInfo,
                  Object... arr1) {
        super(context, errorInfo, arr1);
        activity = activity2;
    }

}
