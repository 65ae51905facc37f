/*
 * Receives the month from the all-staff picker, stores it in activity.date as year and two-digit
 * month, resets paging and the list, and loads user performance for it with an empty order type.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class PerformanceActivityRangePickedListener implements OnDatePickedListener {
	final PerformanceActivityRangePickerListener picker;

	PerformanceActivityRangePickedListener(
			PerformanceActivityRangePickerListener picker) {
		this.picker = picker;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// monthOfYear counts from 0, so index 4 is written as "05".
		picker.activity.date = String.format("%d-%02d", year,
				(monthOfYear + 1));
		picker.activity.currentPage = 1;
		picker.activity.dataArray = null;
		picker.activity.listView.setAdapter(null);
		picker.activity.listView.setPullLoadEnable(true);
		picker.activity.emptyState = 0;
		picker.activity.noDataLayout.setVisibility(View.GONE);
		picker.activity.listView.setVisibility(View.VISIBLE);
		picker.activity.loadUsers(picker.activity.date, "");
	}
}
