/*
 * Caches the single ImageView of an ImageGridAdapter3 row, stored on the row with setTag.
 */
package com.adapter;

import android.widget.ImageView;

final class ImageViewHolder
{
    ImageView imageView;

    final ImageGridAdapter3 adapter;

    ImageViewHolder(ImageGridAdapter3 adapter)
    {
        this.adapter = adapter;
    }
}
