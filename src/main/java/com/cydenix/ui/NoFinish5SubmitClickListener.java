/*
 * Submit handler for the NoFinish5 screen. Once sendState is sendOK it refuses a repeat, and an
 * empty trimmed reason only shows a prompt. Otherwise it shows the loading indicator and passes
 * the reason to submitProcessResult.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class NoFinish5SubmitClickListener implements View.OnClickListener {

	final NoFinish5 noFinish5;

	NoFinish5SubmitClickListener(NoFinish5 noFinish) {
		this.noFinish5 = noFinish;
	}

	@Override
	public void onClick(View v) {
		// NoFinish5ResponseListener sets sendState to sendOK on success, which is what blocks a
		// second submit here.
		if (noFinish5.sendState.equals("sendOK"))
			noFinish5.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
		else {
			String message = noFinish5.messageInput.getText().toString().trim();
			if (message.equals(""))
				noFinish5.showToast("请填写未完成的原因或情况说明", Toast.LENGTH_SHORT);
			else {
				noFinish5.showLoading(noFinish5.progressMessage);
				if (!noFinish5.flowNodeId.equals("")
						&& !noFinish5.flowNodeName.equals(""))
					if (!noFinish5.nextStepId.equals("")) {
					}
				noFinish5.submitProcessResult(message);
			}
		}
	}
}
