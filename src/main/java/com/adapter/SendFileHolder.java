/*
 * Caches the title, subtitle, icon, action and content views of one SendFileAdapter row, reused
 * through the view tag when rows are recycled.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class SendFileHolder {
    TextView titleView;
    TextView subtitleView;
    ImageView iconView;
    RelativeLayout actionLayout, contentLayout;
    final SendFileAdapter host;

    SendFileHolder(SendFileAdapter host) {
        this.host = host;
    }
}
