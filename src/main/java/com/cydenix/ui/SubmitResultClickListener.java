package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class SubmitResultClickListener implements android.view.View.OnClickListener {
	final SendResult0 result;

	SubmitResultClickListener(SendResult0 result) {
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		// Once SubmitResponseHandler has set sendOK, further submits are refused. sendState must
		// not be null.
		if (result.sendState.equals("sendOK")) {
			result.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
		} else {
			// An empty result text is refused before any loading indicator is shown.
			String experience = result.messageInput.getText().toString().trim();
			if (experience.equals("")) {
				result.showToast("请填写汇报结果", Toast.LENGTH_SHORT);
				return;
			} else {
				result.showLoading(result.progressMessage);
				if (!result.longitude.equals("")
						&& !result.latitude.equals("")) {
					if (!result.position.equals("")) {

					}
				}
				result.submitResult(experience);
			}
		}
	}
}
