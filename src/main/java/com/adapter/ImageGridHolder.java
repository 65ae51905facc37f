/*
 * Caches the thumbnail and select button of one ImageGridAdapter2 cell for reuse through the view
 * tag.
 */
package com.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;

final class ImageGridHolder {
    ImageView thumbView;
    ImageButton selectButton;
    final ImageGridAdapter2 host;

    ImageGridHolder(ImageGridAdapter2 host) {
        this.host = host;
    }
}
