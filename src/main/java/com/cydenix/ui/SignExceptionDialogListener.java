/*
 * Dialog button handler that resets SignOn's giveUp to "0". It then opens a non-cancelable dialog
 * from sigonexceptioninfo with a text field and two buttons. Yes leads to
 * SignExceptionConfirmListener, which submits the typed reason. Cancel leads to
 * SignExceptionCancelListener, which sets giveUp back to "1". Both listeners get the same dialog,
 * so either one can dismiss it.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralritor.R;

/**
 * 签到打卡提示框触发事件
 */
 class SignExceptionDialogListener implements DialogInterface.OnClickListener{

	final SignOn signOn;
	SignExceptionDialogListener(SignOn signOn){
		this.signOn=signOn;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// Resetting giveUp here stops a "1" left by an earlier cancel from carrying into this
		// attempt.
		signOn.giveUp="0";
		LinearLayout layout1=(LinearLayout)LayoutInflater.from(signOn).inflate(R.layout.sigonexceptioninfo, null);
		AlertDialog.Builder builder=new AlertDialog.Builder(signOn);
		builder.setCancelable(false);
		builder.setView(layout1);
		Dialog dialog1=builder.show();
		EditText edText=(EditText)layout1.findViewById(R.id.edtv_info);
		Button btn=(Button)layout1.findViewById(R.id.btn_yes);
		btn.setOnClickListener(new SignExceptionConfirmListener(this,edText,dialog1));
		Button btnCancel=(Button)layout1.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(new SignExceptionCancelListener(this,dialog1));
	}
}
