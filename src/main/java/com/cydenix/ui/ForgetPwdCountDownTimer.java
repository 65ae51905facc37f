package com.cydenix.ui;

import android.os.CountDownTimer;

/**
 * Counts down on the get-code button after a code was sent, and makes it clickable again at the end.
 */
class ForgetPwdCountDownTimer extends CountDownTimer {
	final ForgetPwd activity;

	ForgetPwdCountDownTimer(ForgetPwd activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getCodeButton.setText("获取手机验证码");
		activity.getCodeButton.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.getCodeButton.setClickable(false);
		activity.getCodeButton.setText("发送成功，" + millisUntilFinished / 1000 + "秒后您还可以再次发送");
	}
}
