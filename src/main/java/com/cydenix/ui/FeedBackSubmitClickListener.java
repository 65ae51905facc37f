package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class FeedBackSubmitClickListener implements View.OnClickListener {
	
	final FeedBack owner;
	
	FeedBackSubmitClickListener(final FeedBack master){
		this.owner = master;
	}

	public void onClick(View view) {
		// The keyboard is hidden before validation. Trimming makes input that is only whitespace
		// count as empty.
		this.owner.hideSoftInput(this.owner.sendButton);
		String feedback = this.owner.feedbackEdit.getText().toString().trim();
		if (feedback.equals("")) {
			this.owner.showToast("请填写您想反馈的意见或建议", Toast.LENGTH_SHORT);
			return;
		}
		this.owner.submitFeedback(feedback);
	}
}
