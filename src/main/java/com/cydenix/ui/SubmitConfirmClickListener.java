/*
 * Asks for confirmation before QueQin submits an exception without an appeal. Once a record has
 * loaded and nothing has been sent yet, it shows an AlertDialog whose continue button runs
 * ConfirmDialogListener and whose cancel button only closes. The early return stops the dialog
 * from appearing after sendOK.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class SubmitConfirmClickListener implements View.OnClickListener {
    final QueQin queQin;

    SubmitConfirmClickListener(QueQin queQin) {
        this.queQin = queQin;
    }

    @Override
    public void onClick(View v) {
        if (queQin.finished) {
            if (queQin.sendState.equals("sendOK")) {
                queQin.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
                return;
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(queQin);
            dialog.setMessage("如果不申诉，系统将记录你本次考勤为异常，是否要继续?");
            dialog.setTitle("提示");
            dialog.setPositiveButton("继续", new ConfirmDialogListener(this));
            dialog.setNegativeButton("取消", new CancelDialogListener(this));
            AlertDialog alert = dialog.create();
            alert.show();
        }
    }
}
