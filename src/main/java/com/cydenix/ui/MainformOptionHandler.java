/*
 * Receives per-option results for Remarkon_Mainform through Message bundles and stores them in its
 * arrays at the given position.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 绩效点评监听类
 */
class MainformOptionHandler extends Handler {

	final Remarkon_Mainform mainform;

	MainformOptionHandler(Remarkon_Mainform mainform) {
		this.mainform = mainform;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		Bundle bundle = msg.getData();
		
		int index = bundle.getInt("position");
		int type = bundle.getInt("type");
		
		// type类型为0，打分
		if (type == 0) { 
			// Type 0 carries a score and a weight; marking the option checked is what lets
			// MainformSubmitClickListener accept the submission. Any other type only stores
			// comments.
			mainform.checkedFlags[index] = true;
			String scores = bundle.getString("scores");
			String pendingText = bundle.getString("appraiseWeight");
			mainform.scores[index] = scores;
			// The weight arrives as a whole percent, so "30" becomes 0.3f; calculateTotal then
			// recomputes the total from the arrays.
			mainform.weights[index] = Integer.valueOf(pendingText) / 100.00f;
			mainform.calculateTotal();
		} else {
			mainform.comments[index] = bundle.getString("comments");
		}
	}
}
