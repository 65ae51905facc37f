/*
 * Forwards a tap on an upload row's arrow icon to the upload picker with the row position, without
 * touching the keyboard.
 */
package com.galvotec;

import android.view.View;

import com.cydenix.ui.UploadPickListener;

class UploadIconListener implements View.OnClickListener {
    private final UploadPickListener picker;
    private final int position;

    UploadIconListener(UploadPickListener picker,int position) {
        this.picker = picker;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        picker.selectRow(position);
    }
}
