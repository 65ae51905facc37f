/*
 * Submit handler for the NoFinish0 screen. Once sendState is sendOK it refuses a repeat, and an
 * empty trimmed reason only shows a prompt. Otherwise it shows the loading indicator and passes
 * the reason to submitReport.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class NoFinish0SubmitClickListener implements View.OnClickListener {

	final NoFinish0 noFinish0;

	NoFinish0SubmitClickListener(NoFinish0 noFinish) {
		this.noFinish0 = noFinish;
	}

	@Override
	public void onClick(View v) {
		// NoFinish0ReportCallback sets sendState to sendOK on success, which is what blocks a
		// second submit here.
		if (noFinish0.sendState.equals("sendOK"))
			noFinish0.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
		else {
			String message = noFinish0.messageInput.getText().toString().trim();
			if (message.equals(""))
				noFinish0.showToast("请填写未完成的原因或情况说明", Toast.LENGTH_SHORT);
			else {
				noFinish0.showLoading(noFinish0.progressMessage);
				if (!noFinish0.flowNodeId.equals("")
						&& !noFinish0.flowNodeName.equals(""))
					if (!noFinish0.nextStepId.equals("")) {
						
					}
				noFinish0.submitReport(message);
			}
		}
	}
}
