/*
 * Per-row cache for EmailTypeAdapter holding the icon view, stored as the row's tag so recycled
 * rows skip findViewById.
 */
package com.ralritor.ui.email;

import android.widget.ImageView;

final class EmailTypeViewHolder {
    ImageView icon;
    final EmailTypeAdapter adapter;

    EmailTypeViewHolder(EmailTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
