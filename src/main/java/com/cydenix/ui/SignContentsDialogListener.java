/*
 * Dialog button handler that opens a second dialog, inflated from sigoncontents, for typing a
 * note. Its yes button gets a SignContentsConfirmListener that holds this listener, the text field
 * and the new dialog. That listener reaches SignOn through this object's signOn field.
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
 * 签到信息填写
 */
class SignContentsDialogListener implements DialogInterface.OnClickListener{
	final SignOn signOn;
	SignContentsDialogListener(SignOn signOn) {
		this.signOn=signOn;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LinearLayout layout1=(LinearLayout)LayoutInflater.from(signOn).inflate(R.layout.sigoncontents, null);
		AlertDialog.Builder builder=new AlertDialog.Builder(signOn);
		// The dialog is not cancelable, so back presses and outside taps cannot close it. Only a
		// valid confirm dismisses it.
		builder.setCancelable(false);
		builder.setView(layout1);
		Dialog dialog1=builder.show();
		EditText edText=(EditText)layout1.findViewById(R.id.edtv_info);
		Button btn=(Button)layout1.findViewById(R.id.btn_yes);
		btn.setOnClickListener(new SignContentsConfirmListener(this,edText,dialog1));
	}
}
