/*
 * Submit handler for the NoFinish6 screen. Once sendState is sendOK it refuses a repeat, and an
 * empty trimmed reason for disagreeing only shows a prompt. Otherwise it shows the loading
 * indicator and passes the reason to submitDisagreement.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class NoFinish6SubmitClickListener implements View.OnClickListener {

	final NoFinish6 noFinish6;

	NoFinish6SubmitClickListener(NoFinish6 noFinish) {
		this.noFinish6 = noFinish;
	}

	@Override
	public void onClick(View v) {
		// NoFinish6ResponseListener sets sendState to sendOK on success, which is what blocks a
		// second submit here.
		if (noFinish6.sendState.equals("sendOK"))
			noFinish6.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
		else {
			String message = noFinish6.messageInput.getText().toString().trim();
			if (message.equals(""))
				noFinish6.showToast("请填写不同意的原因或情况说明", Toast.LENGTH_SHORT);
			else {
				noFinish6.showLoading(noFinish6.progressMessage);
				if (!noFinish6.flowNodeId.equals("")
						&& !noFinish6.flowNodeName.equals(""))
					if (!noFinish6.nextStepId.equals("")) {
					}
				noFinish6.submitDisagreement(message);
			}
		}
	}
}
