package com.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * Caches the image and select button of one MixedGridAdapter cell, so recycled views skip
 * findViewById.
 */
final class MixedGridHolder {
    ImageView thumbView;
    ImageButton selectButton;
    final MixedGridAdapter host;

    MixedGridHolder(MixedGridAdapter host) {
        this.host = host;
    }
}
