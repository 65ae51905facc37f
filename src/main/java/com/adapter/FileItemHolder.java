/*
 * Caches the title, subtitle, icon, action and content views of one FileSectionAdapter row, so a
 * recycled view can be rebound without new lookups.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class FileItemHolder {
    TextView titleView;
    TextView subtitleView;
    ImageView iconView;
    RelativeLayout actionLayout, contentLayout;
    final FileSectionAdapter host;

    FileItemHolder(FileSectionAdapter host) {
        this.host = host;
    }
}
