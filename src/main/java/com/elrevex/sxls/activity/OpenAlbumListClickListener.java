/*
 * Click handler for the last indicator image. It opens the local album list unless the activity's
 * flagged field is true, and finishes the indicator screen in both cases.
 */
package com.elrevex.sxls.activity;

import android.content.Intent;
import android.view.View;

final class OpenAlbumListClickListener implements View.OnClickListener {
    final LastItemBindCallback parent;

    OpenAlbumListClickListener(LastItemBindCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (parent.activity.flagged == false) {
            final Intent intent = new Intent(parent.activity, LocalAlbumListActivity.class);
            parent.activity.startActivity(intent);
        }
        parent.activity.finish();
    }
}
