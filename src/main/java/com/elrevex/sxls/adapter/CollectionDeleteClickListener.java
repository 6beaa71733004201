/*
 * Captures one row's position at bind time and, on click, passes it to the owning
 * CollectionAdapter's delete listener, which is read then and skipped when null.
 */
package com.elrevex.sxls.adapter;

import android.view.View;

final class CollectionDeleteClickListener implements View.OnClickListener {
    final CollectionAdapter owner;
    private final int position;

    CollectionDeleteClickListener(CollectionAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            this.owner.listener.onDelete(this.position);
        }
    }
}
