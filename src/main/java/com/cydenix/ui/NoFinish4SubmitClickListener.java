/*
 * Submit handler for the NoFinish4 screen. Once sendState is sendOK it refuses a repeat, and an
 * empty trimmed opinion only shows a prompt. Otherwise it shows the loading indicator and passes
 * the opinion to submitAdvice.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class NoFinish4SubmitClickListener implements View.OnClickListener {

	final NoFinish4 noFinish4;

	NoFinish4SubmitClickListener(NoFinish4 noFinish) {
		this.noFinish4 = noFinish;
	}

	@Override
	public void onClick(View v) {
		// NoFinish4ResponseListener sets sendState to sendOK on success, which is what blocks a
		// second submit here.
		if (noFinish4.sendState.equals("sendOK"))
			noFinish4.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
		else {
			String opinion = noFinish4.messageInput.getText().toString().trim();
			if (opinion.equals(""))
				noFinish4.showToast("请填写未采纳的原因或情况说明", Toast.LENGTH_SHORT);
			else {
				noFinish4.showLoading(noFinish4.progressMessage);
				if (!noFinish4.flowNodeId.equals("")
						&& !noFinish4.flowNodeName.equals(""))
					if (!noFinish4.nextStepId.equals("")) {
					}
				noFinish4.submitAdvice(opinion);
			}
		}
	}
}
