/*
 * Replaces the result dialog with an alert warning that, without an appeal, this attendance is
 * recorded as abnormal. The alert's continue button runs ConfirmExceptionListener, and its cancel
 * button only closes the alert.
 */
package com.ralritor.flows;

import android.app.AlertDialog;
import android.view.View;

class ExceptionDialogListener implements View.OnClickListener {
	final ResultDialog9 owner ;

	ExceptionDialogListener( ResultDialog9 owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss() ;
		AlertDialog.Builder b = new AlertDialog.Builder( owner.context) ;
		b.setMessage("如果不申诉，系统将记录你本次考勤为异常，是否要继续?");
		b.setTitle("提示");
		b.setPositiveButton("继续", new ConfirmExceptionListener(this) );
		b.setNegativeButton("取消", new CancelExceptionListener(this) );
		b.create().show() ;
	}
}
