/*
 * Opens ResultDialog4 for the advice with its id, adviceState and 1. It does nothing while
 * pageIndex is 0, and toasts that handling is already done when sendState is sendOK.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.flows.ResultDialog4;

class SuggestProcessClickListener implements View.OnClickListener {
	final Suggest suggest;
	
	SuggestProcessClickListener(Suggest suggest) {
		this.suggest = suggest;
	}

	@Override
	public void onClick(View v) {
		if (suggest.pageIndex != 0) {
			if (suggest.sendState.equals("sendOK")) {
				suggest.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
			} else {
				new ResultDialog4(suggest, suggest.adviceId, suggest.adviceState, 1).showDialog();
			}
		}
	}
	
}
