/*
 * Forwards a tap on a department row's arrow icon to the department picker, passing the row
 * position so the picker knows which field to fill.
 */
package com.galvotec;

import android.view.View;

import com.cydenix.ui.DeptSelectListener;

class DeptIconListener implements View.OnClickListener {
    private final DeptSelectListener picker;
    private final int position;

    DeptIconListener(DeptSelectListener picker,int position) {
        this.picker = picker;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        picker.selectRow(position);
    }
}
