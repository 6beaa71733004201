/*
 * Receives the list position of the row whose delete button was clicked.
 */
package com.elrevex.sxls.adapter;

public interface OnCollectionDeleteListener {
    void onDelete(int position);
}
