/*
 * Click handler that validates the Regist phone and captcha input. It then either checks the phone
 * number with the server when openType is 0, or sends the verification code directly. Each failed
 * check shows a toast and returns early.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.qcremote.DefaultApplication;

class RegistSubmitClick implements View.OnClickListener {
	final Regist activity;
	
	RegistSubmitClick(Regist activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 按钮锁定
		activity.hideSoftInput(activity.getCodeButton);
		// 网络检查
		if (DefaultApplication.checkNetwork()) {
			return;
		}
		// 手机号码输入验证
		activity.phoneNumber = activity.phoneEdit.getText().toString().trim();
		// An empty phone only shows a toast, while an invalid one also clears the field; a valid
		// number is saved to User_Info before the captcha check.
		if (activity.phoneNumber.equals("")) {
			activity.showToast("请输入手机号码", Toast.LENGTH_SHORT);
			return;
		} else if (!DefaultApplication.isMobileNumber(activity.phoneNumber)) {
			activity.showToast("手机号码有误，请重新输入", Toast.LENGTH_SHORT);
			activity.phoneEdit.setText("");
			return;
		} else {
			DefaultApplication.saveString("User_Info", "userphone",
					activity.phoneNumber);
		}
		// 图片验证
		String checkCode = activity.checkCodeEdit.getText().toString().trim();
		String captcha = activity.validateImage.getbitMapStr();
		if (checkCode.equals("")) {
			activity.showToast("请输入右图中的验证码", Toast.LENGTH_SHORT);
			return;
		} else if (!checkCode.toLowerCase().equals(captcha.toLowerCase())) {
			activity.showToast("验证码错误，请重新输入", Toast.LENGTH_SHORT);
			activity.checkCodeEdit.setText("");
			return;
		} else {
			if (activity.openType == 0) {
				// 验证手机号码
				activity.checkPhoneNumber(activity.phoneNumber);
			} else {
				// 发送验证码
				activity.sendVerifyCode();
			}
		}
	}
}
