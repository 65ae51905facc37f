/*
 * Starts Task_Reply for a new reply to the advice itself, once pageIndex shows the detail has
 * loaded. It sends adviceState as acceptUserId and adviceType as toUserName, with an empty
 * ReplyJSON array and an empty parentReplyId, unlike the per-reply listeners. Request code 300
 * returns the result to Suggest.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.json.JSONArray;

class SuggestReplyClickListener implements View.OnClickListener {
	final Suggest suggest;
	
	SuggestReplyClickListener(Suggest suggest) {
		this.suggest = suggest;
	}

	@Override
	public void onClick(View v) {
		if (suggest.pageIndex != 0) {
			Intent intent = new Intent(suggest, Task_Reply.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putInt("Intype", 5);
			bundle.putString("taskId", suggest.adviceId);
			bundle.putString("acceptUserId", suggest.adviceState);
			bundle.putString("ReplyJSON", new JSONArray().toString());
			bundle.putString("toUserName", suggest.adviceType);
			bundle.putString("parentReplyId", "");
			intent.putExtras(bundle);
			
			suggest.startActivityForResult(intent, 300);
		}
	}
	
}
