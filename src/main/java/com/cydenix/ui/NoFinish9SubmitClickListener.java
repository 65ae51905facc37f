/*
 * Submit handler for the NoFinish9 screen. Once sendState is sendOK it refuses a repeat. Otherwise
 * it shows the loading indicator and passes the trimmed message, which may be empty, to
 * submitStateDetail.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class NoFinish9SubmitClickListener implements View.OnClickListener{
	final NoFinish9 noFinish9;
	NoFinish9SubmitClickListener(NoFinish9 noFinish) {
		this.noFinish9 = noFinish;
	}

	@Override
	public void onClick(View v) {
		// NoFinish9ResponseListener sets sendState to sendOK on success, which is what blocks a
		// second submit here.
		if (noFinish9.sendState.equals("sendOK"))
			noFinish9.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
		else {
			String message = noFinish9.messageInput.getText().toString().trim();
			message.equals("");
			noFinish9.showLoading(noFinish9.progressMessage);
			if (!noFinish9.flowNodeId.equals("")
					&& !noFinish9.flowNodeName.equals(""))
				if (!noFinish9.nextStepId.equals("")) {
				}
			noFinish9.submitStateDetail(message);
		}
	}
}
