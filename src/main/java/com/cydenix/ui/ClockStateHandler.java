/*
 * Handles messages whose data bundle describes one clock slot. Every message first copies
 * startTime and endTime onto UserClock. Type 0 sets isStart to "1" and checks canClockTime, type 1
 * sets isStart to "0" and checks an empty time, and any other type opens the exception screen for
 * clockId and exceptionType.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ClockStateHandler extends Handler {
    ClockStateHandler(UserClock userclock) {
        activity = userclock;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Bundle bundle = message.getData();
        int type = bundle.getInt("type");
        activity.startTime = bundle.getString("startTime");
        activity.endTime = bundle.getString("endTime");
        String canClockTime = bundle.getString("canClockTime");
        String clockId = bundle.getString("clockId");
        int exceptionType = bundle.getInt("exceptionType");
        if (type == 0) {
            activity.isStart = "1";
            activity.checkClockTime(canClockTime);
            return;
        }
        if (type == 1) {
            activity.isStart = "0";
            activity.checkClockTime("");
            return;
        } else {
            activity.openExceptionActivity(clockId, exceptionType);
            return;
        }
    }

    final UserClock activity;
}
