/*
 * Confirm button of the dialog for leaving early while out of range. It closes the dialog and
 * shows one appeal prompt that covers both conditions, reaching SignOn through the early-leave
 * listener.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class EarlyLeaveExceedReasonListener implements DialogInterface.OnClickListener {
    final EarlyLeaveDialogListener earlyLeave;

    EarlyLeaveExceedReasonListener(EarlyLeaveDialogListener earlyLeave) {
        this.earlyLeave = earlyLeave;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SignOn.showMessageDialog(earlyLeave.clockIn.signOn, "您早退且超出打卡范围了要填写申诉理由吗?如果不填写，系统将记录您本次考勤为异常！");
    }
}
