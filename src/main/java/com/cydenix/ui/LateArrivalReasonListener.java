/*
 * Confirm button of the dialog for being late and out of range. It closes the dialog and shows one
 * appeal prompt that covers both conditions, reaching SignOn through the late-arrival listener.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class LateArrivalReasonListener implements DialogInterface.OnClickListener {
    final LateArrivalDialogListener lateArrival;

    LateArrivalReasonListener(LateArrivalDialogListener lateArrival) {
        this.lateArrival = lateArrival;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SignOn.showMessageDialog(lateArrival.clockIn.signOn, "您迟到且超出打卡范围了要填写申诉理由吗?如果不填写，系统将记录您本次考勤为异常！");
    }
}
