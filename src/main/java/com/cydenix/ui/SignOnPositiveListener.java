/*
 * Positive button of the sign-in prompt. It sets giveUp to "1", closes the prompt, then calls
 * submitClock, which sees the new value.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

/**
 * 签到提示框-确定
 */
class SignOnPositiveListener implements DialogInterface.OnClickListener{

	final SignOn signOn;
	SignOnPositiveListener(SignOn signOn){
		this.signOn=signOn;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		signOn.giveUp="1";
		arg0.dismiss();
		signOn.submitClock();
	}
}
