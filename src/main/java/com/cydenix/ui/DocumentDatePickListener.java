/*
 * Picker callback that formats the chosen day as zero-padded yyyy-MM-dd, stores it as the document
 * screen's endDate and shows it in the end date field.
 */
package com.cydenix.ui;

import android.widget.DatePicker;

import com.component.OnDatePickedListener;

class DocumentDatePickListener implements OnDatePickedListener {
    final DocumentDateClickListener listener;

    DocumentDatePickListener(DocumentDateClickListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The month arrives zero-based: month index 11 with day 3 is written as -12-03 after the
        // year.
        this.listener.documentActivity.endDate = String.format("%d-%02d-%02d", year, (month + 1), day);
        this.listener.documentActivity.endTimeText.setText(this.listener.documentActivity.endDate);
    }
}
