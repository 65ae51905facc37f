package com.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.QCGridView;

/**
 * Caches one dataset row's title, media grid block, voice and file entries, file-count text and
 * no-data text for reuse through the view tag.
 */
final class DatasetHolder {
	LinearLayout mainItemsLayout;
	TextView titleView;
	LinearLayout photoLayout;
	QCGridView photoGrid;
	RelativeLayout filesLayout;
	RelativeLayout voiceLayout;
	TextView fileCountView;
	TextView noDataView;
	final DatasetAdapter2 adapter;

	DatasetHolder(DatasetAdapter2 adapter) {
		this.adapter = adapter;
	}
}
