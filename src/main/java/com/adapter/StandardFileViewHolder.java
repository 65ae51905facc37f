/*
 * Holds the four views of a standard_item row. They are found once on inflation and kept as the
 * row's tag for later reuse.
 */
package com.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class StandardFileViewHolder
{
    final StandardFileAdapter adapter;
    RelativeLayout itemLayout;
    TextView fileNameView;
    RelativeLayout deleteLayout;
    TextView lineBottomView;

    StandardFileViewHolder(StandardFileAdapter adapter)
    {
        this.adapter = adapter;
    }
}
