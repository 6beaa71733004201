/*
 * Choice callback of the children's age dialog. AGES holds 18 labels, so which must be 0 to 17:
 * index 0 shows "1" and index 17 shows "18".
 */
package com.elrevex.sxls.activity;

import android.content.DialogInterface;

final class ChildrenAgeSelectListener implements DialogInterface.OnClickListener {
    static final String[] AGES = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18"};
    final MyUserInfoActivity activity;

    ChildrenAgeSelectListener(MyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.childrenAgeView.setText(AGES[which]);
        dialog.dismiss();
    }
}
