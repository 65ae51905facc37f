/*
 * Confirm button of the clock-in out-of-range dialog. It closes the dialog, then uses
 * SignOn.showMessageDialog to ask whether to enter an appeal reason for being out of range.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class ClockInExceedReasonListener implements DialogInterface.OnClickListener {
    final ClockInClickListener clockIn;

    ClockInExceedReasonListener(ClockInClickListener clockIn) {
        this.clockIn = clockIn;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SignOn.showMessageDialog(clockIn.signOn, "您要为超出打卡范围填写申诉理由吗?如果不填写，系统将记录您本次考勤为异常！");
    }
}
