/*
 * Holds one chosen-department row's name text, click container and delete image, with the owning
 * adapter.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class OkDeptHolder {
    TextView nameView;
    RelativeLayout container;
    ImageView deleteView;
    final OkDeptAdapter owner;

    OkDeptHolder(OkDeptAdapter adapter) {
        owner = adapter;
    }
}
