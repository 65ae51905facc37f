/*
 * Formats a picked date as yyyy-MM-dd and writes it to the activity's endDateEdit only if its
 * comparison with today's date passes.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;
import com.util.DateUtils;

class DateSetListener implements OnDatePickedListener {
    final EndDateClickListener3 owner;

    DateSetListener(EndDateClickListener3 endDateClickListener3) {
        this.owner = endDateClickListener3;
    }

    @Override
    public void onDateSet(DatePicker datePickerView, int year, int month, int day) {
        // Both strings use the same yyyy-MM-dd pattern, so DateUtils.compare parses them alike. A
        // rejected date leaves the field unchanged and shows no message.
        String date = String.format("%d-%02d-%02d", new Object[]{Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(day)});
        String today = DateUtils.formatNow("yyyy-MM-dd");

        int beNumber = DateUtils.compare(date, today, "yyyy-MM-dd");

        // The date is kept only when compare with today does not return 1.
        if (beNumber != 1) {
            this.owner.activity.endDateEdit.setText(date);
        }
    }
}
