/*
 * Negative button of the sign-in prompt. It calls submitClock and leaves giveUp unchanged.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

/**
 * 签到提示-取消
 */
class SignOnCancelListener implements DialogInterface.OnClickListener{

	final SignOn signOn;
	SignOnCancelListener(SignOn signOn){
		this.signOn=signOn;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		signOn.submitClock();
	}
}
