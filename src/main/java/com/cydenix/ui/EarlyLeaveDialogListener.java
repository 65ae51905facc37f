/*
 * Confirm handler for the early-leave dialog. After the user accepts leaving early, it either
 * chains an out-of-range dialog or goes straight to the appeal-reason prompt. The distance, limit
 * and rangeConfigured values are the ones ClockInClickListener computed at tap time; they are not
 * recomputed here.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.qcremote.DefaultApplication;

class EarlyLeaveDialogListener implements DialogInterface.OnClickListener {
    final ClockInClickListener clockIn;
    private final double distance;
    private final double allowedRange;
    private final boolean rangeConfigured;

    EarlyLeaveDialogListener(ClockInClickListener clockIn, double distance, double allowedRange, boolean rangeConfigured) {
        this.clockIn = clockIn;
        this.distance = distance;
        this.allowedRange = allowedRange;
        this.rangeConfigured = rangeConfigured;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Same test as in ClockInClickListener: a distance of 1200 with a limit of 1000 passes
        // (1200 - 1000) / 1000 = 0.2 to formatPrice for the message.
        if (distance > allowedRange && rangeConfigured) {
            String excessKm = DefaultApplication.formatPrice((distance - allowedRange) / 1000);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(clockIn.signOn);
            alertDialog.setMessage("您已经超出打卡范围[" + excessKm + "]公里,要继续打卡吗？");
            alertDialog.setTitle("提示");

            alertDialog.setPositiveButton("确认", new EarlyLeaveExceedReasonListener(this) );
            alertDialog.setNegativeButton("取消",new EarlyLeaveExceedCancelListener(this));
            alertDialog.create().show();
        } else {
            // In range, or no range configured: only the early-leave appeal prompt is shown.
            SignOn.showMessageDialog(clockIn.signOn, "您要为下班早退填写申诉理由吗?如果不填写，系统将记录您本次考勤为异常！");
        }
    }
}
