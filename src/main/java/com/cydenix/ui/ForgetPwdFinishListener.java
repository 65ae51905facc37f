package com.cydenix.ui;

import android.view.View;

class ForgetPwdFinishListener implements View.OnClickListener {
	final ForgetPwd activity;

	ForgetPwdFinishListener(ForgetPwd activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
