/*
 * Submit handler for the NoFinish8 audit. Once sendState is sendOK it refuses a repeat. Otherwise
 * it shows the loading indicator and passes the trimmed message, which may be empty, to
 * submitAuditCheck.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class NoFinish8SubmitClickListener implements View.OnClickListener {

	final NoFinish8 noFinish8;
	NoFinish8SubmitClickListener(NoFinish8 noFinish) {
		this.noFinish8 = noFinish;
	}

	@Override
	public void onClick(View v) {
		// NoFinish8ResponseListener sets sendState to sendOK on success, which is what blocks a
		// second submit here.
		if (noFinish8.sendState.equals("sendOK"))
			noFinish8.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
		else {
			String message = noFinish8.messageInput.getText().toString().trim();
			message.equals("");
			noFinish8.showLoading(noFinish8.progressMessage);
			if (!noFinish8.flowNodeId.equals("")
					&& !noFinish8.flowNodeName.equals(""))
				if (!noFinish8.nextStepId.equals("")) {
				}
			noFinish8.submitAuditCheck(message);
		}
	}
}
