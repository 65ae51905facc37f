package com.adapter;

import android.widget.TextView;

import com.component.CircleImageView;

/**
 * Caches one process row's avatar, type name, title and content views so they are looked up once
 * per inflated row.
 */
final class ProcessDetailHolder2 {
	CircleImageView avatarView;
	TextView titleView;
	TextView typeNameView;
	TextView contentView;
	final ProcessDetailAdapter3 adapter;

	ProcessDetailHolder2(ProcessDetailAdapter3 adapter) {
		this.adapter = adapter;
	}
}
