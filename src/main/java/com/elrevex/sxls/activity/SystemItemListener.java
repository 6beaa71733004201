/*
 * A click handler for the system menu's check boxes that keeps a reference to its settings
 * activity but does nothing when clicked.
 */
package com.elrevex.sxls.activity;

import android.view.View;

/**
 * Check box click on a system menu row (tag = row index). No MenuBuilder item shows a check box
 * (all have visibility 1), so there is nothing to toggle.
 */
final class SystemItemListener implements View.OnClickListener {
    final SettingActivity activity;

    SystemItemListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
