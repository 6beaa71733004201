/*
 * Item selection listener for IndicatorActivity whose callbacks do nothing, so selecting or
 * clearing an item has no effect beyond the widget's own behaviour.
 */
package com.elrevex.sxls.activity;

import android.view.View;
import android.widget.AdapterView;

final class EmptyItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final IndicatorActivity activity;

    EmptyItemSelectedListener(IndicatorActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
