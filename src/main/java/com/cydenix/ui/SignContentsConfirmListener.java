/*
 * Confirm button of the sign-in note dialog. The trimmed text is stored in SignOn's dayClockState.
 * An empty value shows a toast and keeps the dialog open. Otherwise the dialog closes and
 * submitClock is called.
 */
package com.cydenix.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 签到信息确认事件
 */
class SignContentsConfirmListener implements View.OnClickListener{
	private final EditText edText;
	private final Dialog dialog1;
	final SignContentsDialogListener parentListener;
	SignContentsConfirmListener(SignContentsDialogListener parentListener, EditText edText,Dialog dialog1){
		this.parentListener=parentListener;
		this.edText=edText;
		this.dialog1=dialog1;
	}

	@Override
	public void onClick(View arg0) {
		parentListener.signOn.dayClockState=edText.getText().toString().trim();
		// The text is trimmed before this check, so a note made only of spaces counts as empty and
		// is rejected.
		if(parentListener.signOn.dayClockState.equals("")){
			parentListener.signOn.showToast("请填写申诉理由", Toast.LENGTH_SHORT);
			return;
		}
		dialog1.dismiss();
		parentListener.signOn.submitClock();
	}
	
}
