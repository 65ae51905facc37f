/*
 * Click handler that redraws the Regist captcha image by calling refresh with the image view's
 * current width and height.
 */
package com.cydenix.ui;

import android.view.View;

class RegistCaptchaRefreshClick implements View.OnClickListener {
	final Regist activity;
	
	RegistCaptchaRefreshClick(Regist activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.validateImage.refresh(activity.validateImage.getWidth(),
				activity.validateImage.getHeight());
	}
}
