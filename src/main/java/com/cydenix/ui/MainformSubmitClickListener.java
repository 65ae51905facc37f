/*
 * Checks that a rating can be submitted, then hides the keyboard and hands the trimmed comment
 * text to submitRemark.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

/**
 * 提交评议结果
 */
class MainformSubmitClickListener implements View.OnClickListener {
	
	final Remarkon_Mainform mainform;

	MainformSubmitClickListener(Remarkon_Mainform mainform) {
		this.mainform = mainform;
	}

	@Override
	public void onClick(View v) {
		// With no options loaded there is nothing to submit, so the click is ignored silently.
		if (mainform.judgeItems == null || mainform.judgeItems.length() <= 0) {
			return;
		}
		
		for (int i = 0; i < mainform.judgeItems.length(); i++) {
			if (!mainform.checkedFlags[i]) {
				mainform.showToast("请先点评完毕再提交", Toast.LENGTH_SHORT);
				return;
			}
		}
		
		// MainformSubmitResponseListener sets sendState to "sendOK" after a successful submit, and
		// that value blocks a second submission.
		if (mainform.sendState.equals("sendOK")) {
			mainform.showToast("您已评价过，请勿重试", Toast.LENGTH_SHORT);
			return;
		}
		
		String note = mainform.commentEdit.getText().toString().trim();
		
		note.equals("");
		
		// 隐藏软键盘
		mainform.hideSoftInput(mainform.sendButton);
		
		// 提交评议结果
		mainform.submitRemark(note);
	}
}
