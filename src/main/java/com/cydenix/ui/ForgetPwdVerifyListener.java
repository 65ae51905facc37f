package com.cydenix.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritor.R;

/**
 * Get-password button: has the server check the SMS code entered for the phone number.
 */
class ForgetPwdVerifyListener implements View.OnClickListener {
	final ForgetPwd activity;

	ForgetPwdVerifyListener(ForgetPwd activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TextView codeEdit = (TextView) activity.findViewById(R.id.edt_RevChecknums);
		String code = codeEdit.getText().toString().trim();
		if (code.equals("")) {
			activity.showToast("请输入手机验证码", Toast.LENGTH_SHORT);
		} else {
			ForgetPwd.requestVerifyCode(activity, code);
		}
	}
}
