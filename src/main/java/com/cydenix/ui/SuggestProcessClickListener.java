package com.cydenix.ui;

import android.view.View;

import com.ralritor.flows.ResultDialog4;

class SuggestProcessClickListener implements View.OnClickListener {
	final Suggest suggest;
	
	SuggestProcessClickListener(Suggest suggest) {
		this.suggest = suggest;
	}

	@Override
	public void onClick(View v) {
		if (suggest.pageIndex != 0) {
			// A sendState of "sendOK" blocks processing twice. Otherwise the result dialog opens
			// for adviceId and adviceState.
			if (suggest.sendState.equals("sendOK")) {
				suggest.showToast("您已处理过，请勿重试", 0);
			} else {
				new ResultDialog4(suggest, suggest.adviceId, suggest.adviceState, 1).showDialog();
			}
		}
	}
	
}
