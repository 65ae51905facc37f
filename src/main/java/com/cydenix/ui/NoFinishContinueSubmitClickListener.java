/*
 * Submit handler for the NoFinishContinue screen. Once sendState is sendOK it refuses a repeat.
 * Otherwise it shows the loading indicator and passes the trimmed message, which may be empty, to
 * submitContinue.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class NoFinishContinueSubmitClickListener implements View.OnClickListener{
	final NoFinishContinue noFinishContinue;
	NoFinishContinueSubmitClickListener(NoFinishContinue noFinish) {
		this.noFinishContinue = noFinish;
	}

	@Override
	public void onClick(View v) {
		// NoFinishContinueResponseListener sets sendState to sendOK on success, which is what
		// blocks a second submit here.
		if (noFinishContinue.sendState.equals("sendOK"))
			noFinishContinue.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
		else {
			String message = noFinishContinue.messageInput.getText().toString().trim();
			message.equals("");
			noFinishContinue.showLoading(noFinishContinue.progressMessage);
			if (!noFinishContinue.flowNodeId.equals("")
					&& !noFinishContinue.flowNodeName.equals(""))
				if (!noFinishContinue.nextStepId.equals("")) {
				}
			noFinishContinue.submitContinue(message);
		}
	}
}
