/*
 * Runs one step of the picker's snap-back per message: scrollOffset moves 2 toward zero each time,
 * e.g. 5, 3, 1, then snaps to 0.
 */
package com.component;

import android.os.Handler;
import android.os.Message;

class PickerViewHandler extends Handler {
    final PickerView pickerView;

    PickerViewHandler(PickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (Math.abs(this.pickerView.scrollOffset) < 2.0F) {
            this.pickerView.scrollOffset = 0.0F;
            // Notifies only while a task exists, so messages arriving after the cancel do not
            // repeat the selection.
            if (this.pickerView.scrollTask != null) {
                this.pickerView.scrollTask.cancel();
                this.pickerView.scrollTask = null;
                this.pickerView.notifySelected();
            }
        } else {
            this.pickerView.scrollOffset -= this.pickerView.scrollOffset / Math.abs(this.pickerView.scrollOffset) * 2.0F;
        }

        this.pickerView.invalidate();
    }
}
