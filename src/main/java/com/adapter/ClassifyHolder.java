/*
 * Caches the name view of one ClassifyAdapter row for reuse through the view tag.
 */
package com.adapter;

import android.widget.TextView;

final class ClassifyHolder {
    TextView nameView;
    final ClassifyAdapter host;

    ClassifyHolder(ClassifyAdapter host) {
        this.host = host;
    }
}
