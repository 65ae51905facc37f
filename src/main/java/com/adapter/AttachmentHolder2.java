/*
 * Caches the three views of one attachment row, so AttachmentAdapter can rebind a recycled view
 * without repeating findViewById lookups.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class AttachmentHolder2 {
    ImageView iconView;
    TextView nameView;
    RelativeLayout clickArea;
    final AttachmentAdapter host;

    AttachmentHolder2(AttachmentAdapter host) {
        this.host = host;
    }
}
