/*
 * Caches an info row's image and three text views for InfoAdapter.getView.
 */
package com.adapter;

import android.widget.TextView;

import com.component.CircleImageView;

final class InfoHolder {
	CircleImageView headImage;
	TextView titleText;
	TextView contentsText, detailText;
	final InfoAdapter adapter;

	InfoHolder(InfoAdapter adapter) {
		this.adapter = adapter;
	}
}
