/*
 * Submit button handler. It returns early with a toast once sendState is sendOK and asks for an
 * opinion when the trimmed input is empty; otherwise it shows loading with progressMessage and
 * calls saveFlow.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class ReviewSubmitClick10 implements View.OnClickListener {
	final SendResult10 owner;

	ReviewSubmitClick10(SendResult10 result) {
		this.owner = result;
	}

	@Override
	public void onClick(View v) {
		if (owner.sendState.equals("sendOK")) {
			owner.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
			return;
		}

		String suggestion = owner.messageInput.getText()
				.toString().trim();
		if (suggestion.equals(""))
			owner.showToast("请填写审核意见", Toast.LENGTH_SHORT);
		else {
			owner.showLoading(owner.progressMessage);
			if (!owner.fileIds.equals("") && !owner.fileNames.equals(""))
				owner.fileTypes.equals("");
			owner.saveFlow();
		}
	}
}
