/*
 * Caches an approval row's status image, title, contents and approver views for
 * ProcessDetailAdapter.getView.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ProcessHolder {
	ImageView statusImage;
	TextView titleText;
	TextView contentsText, approverText;

	final ProcessDetailAdapter adapter;

	ProcessHolder(ProcessDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
