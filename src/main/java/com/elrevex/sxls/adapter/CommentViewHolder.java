/*
 * Caches the name, content and reply views of one comment row, so CommentAdapter skips
 * findViewById when the row is reused.
 */
package com.elrevex.sxls.adapter;

import android.widget.TextView;

public final class CommentViewHolder {
    public TextView nameView;
    public TextView contentView;
    public TextView replyView;
    final CommentAdapter adapter;

    public CommentViewHolder(CommentAdapter commentAdapter) {
        this.adapter = commentAdapter;
    }
}
