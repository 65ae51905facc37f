/*
 * Holds the start and end time fields and the clear and OK views of a date-range layout. Each is
 * looked up once by id from the given view and kept alongside the DateRangeDialog that owns it.
 */
package com.ralritor.flows;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralritor.R;

class TimeRangeHolder {
    EditText startTimeEdit;
    EditText endTimeEdit;
    TextView clearView;
    TextView okView;
    final DateRangeDialog owner;

    public TimeRangeHolder(DateRangeDialog dateRangeDialog, View view) {
        owner = dateRangeDialog;
        startTimeEdit = (EditText) view
                .findViewById(R.id.et_startTime);
        endTimeEdit = (EditText) view
                .findViewById(R.id.et_endTime);
        clearView = (TextView) view.findViewById(R.id.tv_clear);
        okView = (TextView) view.findViewById(R.id.tv_OK);
    }
}
