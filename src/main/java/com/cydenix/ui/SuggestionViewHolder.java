/*
 * Caches one suggestion row's text view and clickable layout, so recycled rows skip findViewById.
 */
package com.cydenix.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

class SuggestionViewHolder {
    TextView textView;
    RelativeLayout itemLayout;
    final EmailSuggestionAdapter owner;

    SuggestionViewHolder(EmailSuggestionAdapter adapter) {
        this.owner = adapter;
    }
}
