/*
 * Asks for confirmation before an attendance exception is recorded on QueQin_Jpush. Clicks do
 * nothing until isBusy is set, which QueQinLoadListener does after the attendance record is shown.
 * Once sendState is "sendOK", a click only shows a toast. Otherwise a dialog opens whose buttons
 * go to QueQinConfirmDialogListener and QueQinCancelDialogListener.
 */
package com.gallemex;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class QueQinExceptionConfirmListener implements View.OnClickListener {

  final QueQin_Jpush page;

  QueQinExceptionConfirmListener(QueQin_Jpush page) {
    this.page = page;
  }

  @Override
  public void onClick(View v) {
    if (page.isBusy) {
      if (page.sendState.equals("sendOK")) {
        page.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
      } else {
        AlertDialog.Builder builder = new AlertDialog.Builder(page);
        builder.setMessage("如果不申诉，系统将记录你本次考勤为异常，是否要继续?");
        builder.setTitle("提示");
        builder.setPositiveButton("继续", new QueQinConfirmDialogListener(this));
        builder.setNegativeButton("取消", new QueQinCancelDialogListener(this));
        builder.create().show();
      }
    }
  }
}
