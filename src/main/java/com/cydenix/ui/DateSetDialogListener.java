/*
 * Writes the date chosen in the picker opened by DateButtonClickListener into the owner's
 * endDateEdit as yyyy-MM-dd.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class DateSetDialogListener implements OnDatePickedListener {
    final DateButtonClickListener dateButton;

    DateSetDialogListener(DateButtonClickListener dateButtonClickListener) {
        this.dateButton = dateButtonClickListener;
    }

    @Override
    public void onDateSet(DatePicker datePickerView, int year, int month, int day) {
        // 显示日期
        String date = String.format("%d-%02d-%02d", new Object[]{Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(day)});
        dateButton.owner.endDateEdit.setText(date);
    }
}
