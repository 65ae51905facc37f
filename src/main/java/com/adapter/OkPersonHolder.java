/*
 * Holds one chosen-person row's name text and delete image, with the owning adapter.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class OkPersonHolder {
    TextView nameView;
    ImageView deleteView;
    final OkPersonAdapter owner;

    OkPersonHolder(OkPersonAdapter adapter) {
        owner = adapter;
    }
}
