/*
 * Caches a date row's label and nested detail list for DateSectionAdapter.getView to reuse.
 */
package com.adapter;

import android.widget.TextView;

import com.component.QCListView;

final class DateSectionHolder {
	TextView dateText;
	QCListView detailList;
	final DateSectionAdapter adapter;

	DateSectionHolder(DateSectionAdapter adapter) {
		this.adapter = adapter;
	}
}
