/*
 * On each timer tick, sends an empty message to the handler so the picker's scroll step runs on
 * the handler's thread, not the timer's.
 */
package com.component;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class PickerScrollTask extends TimerTask {
    final PickerView pickerView;
    Handler handler;

    public PickerScrollTask(PickerView pickerView, Handler handler) {
        this.pickerView = pickerView;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message message = this.handler.obtainMessage();
        this.handler.sendMessage(message);
    }
}
