/*
 * Countdown that keeps the Regist get-code button unclickable while it runs and shows the seconds
 * left on each tick. When it finishes, it restores the label and clickability.
 */
package com.cydenix.ui;

import android.os.CountDownTimer;

class RegistSmsCountDownTimer extends CountDownTimer {
	final Regist activity;

	public RegistSmsCountDownTimer(Regist activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getCodeButton.setText("获取手机验证码");
		activity.getCodeButton.setClickable(true); // 重新获得点击
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.getCodeButton.setClickable(false); // 防止重复点击
		// millisUntilFinished / 1000 is integer division, so 59999 ms shows as 59 seconds.
		activity.getCodeButton.setText("发送成功，" + millisUntilFinished / 1000
				+ "秒后您还可以再次发送");
	}
}
