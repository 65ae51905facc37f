/*
 * Accepts a picked begin date, formats it as yyyy-MM-dd, and reloads the chart when the range is
 * valid.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;
import com.util.DateUtils;

class StartDatePickedListener implements OnDatePickedListener {
	final StartDateClickListener3 parent;

	StartDatePickedListener(
			StartDateClickListener3 parent) {
		this.parent = parent;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// The picker month is zero-based, so month 0 becomes "01".
		String date = String.format("%d-%02d-%02d", new Object[] {
				Integer.valueOf(year), Integer.valueOf(month + 1),
				Integer.valueOf(day) });
		// dates after today are ignored
		int tint = DateUtils.compare(date,
				DateUtils.formatNow("yyyy-MM-dd"), "yyyy-MM-dd");
		if (tint != 1) {
			this.parent.parent.beginDateEdit.setText(date);
			int ttint = DateUtils.compare(
					this.parent.parent.beginDateEdit.getText().toString(),
					this.parent.parent.endDateEdit.getText().toString(), "yyyy-MM-dd");

			// The chart reloads only when the begin date is strictly before the end date; an equal
			// or later begin is kept in the field but triggers no request.
			if (ttint == -1)
				this.parent.parent.requestChartData();
		}
	}
}
