/*
 * Keeps one received-mail row's child views, found once at inflation, so recycled rows skip
 * findViewById.
 */
package com.ralritor.ui.email;

import android.widget.ImageView;
import android.widget.TextView;

final class ReceiveEmailViewHolder {
	final ReceiveEmailAdapter adapter;
	ImageView signImage;
	TextView titleView,emailTitleView,contentView,timeView;
	
	ReceiveEmailViewHolder(ReceiveEmailAdapter valAdapter) {
		adapter = valAdapter;
	}
}
