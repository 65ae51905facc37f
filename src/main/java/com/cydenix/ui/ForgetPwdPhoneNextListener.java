package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.qcremote.DefaultApplication;

/**
 * Get-code button: checks the phone number and asks the server to send it a verification code.
 */
class ForgetPwdPhoneNextListener implements View.OnClickListener {
	final ForgetPwd activity;

	ForgetPwdPhoneNextListener(ForgetPwd activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideSoftInput(activity.getCodeButton);
		if (DefaultApplication.checkNetwork()) {
			return;
		}
		String phone = activity.phoneEdit.getText().toString().trim();
		if (phone.equals("")) {
			activity.showToast("请输入手机号码", Toast.LENGTH_SHORT);
		} else if (!DefaultApplication.isMobileNumber(phone)) {
			activity.showToast("手机号码有误，请重新输入", Toast.LENGTH_SHORT);
			activity.phoneEdit.setText("");
		} else {
			activity.phoneNumber = phone;
			activity.sendVerificationCode();
		}
	}
}
