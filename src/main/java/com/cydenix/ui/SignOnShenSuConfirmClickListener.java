/*
 * Button for handling an attendance exception without appealing. It either refuses with a toast
 * when sendState is already "sendOK", or opens a confirmation dialog whose continue button calls
 * submitDeal.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

/**
 * 不申诉直接处理时，弹出确认对话框
 * 
 */
class SignOnShenSuConfirmClickListener implements View.OnClickListener {
	
	final SignOnShenSu signOnShenSu;
	
	SignOnShenSuConfirmClickListener(SignOnShenSu activity) {
		this.signOnShenSu = activity;
	}

	@Override
	public void onClick(View v) {

		// sendState becomes "sendOK" after a successful submit, so the warning blocks repeats.
		// sendState must not be null, because equals is called on it.
		if (signOnShenSu.sendState.equals("sendOK")) {
			signOnShenSu.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(signOnShenSu);
			builder.setMessage("如果不申诉，系统将记录你本次考勤为异常，是否要继续?");
			builder.setTitle("提示");
			// Passes this listener so the OK handler can reach the activity through its
			// signOnShenSu field.
			builder.setPositiveButton("继续", new SignOnShenSuConfirmOkListener(this));
			builder.setNegativeButton("取消", new SignOnShenSuConfirmCancelListener(this));
			builder.create().show();
		}

	}
}
