/*
 * Opens Task_Reply from a reply row label on the Suggest screen. It passes Intype 5, the advice id
 * as taskId, the target user id and name, the reply id to answer and the whole loaded reply array
 * as ReplyJSON. SuggestReplyAdapter supplies re_sendToReplyId as parentReplyId. Request code 300
 * on the Suggest activity returns the result there.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ReplyItemClickListener implements View.OnClickListener {
	private final String acceptUserId;
	private final String toUserName;
	private final String parentReplyId;
	final SuggestReplyAdapter adapter;
	
	ReplyItemClickListener(SuggestReplyAdapter adapter, String acceptUserId, String toUserName, String parentReplyId) {
		this.adapter = adapter;
		this.acceptUserId = acceptUserId;
		this.toUserName = toUserName;
		this.parentReplyId = parentReplyId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.suggest, Task_Reply.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putInt("Intype", 5);
		bundle.putString("taskId", adapter.suggest.adviceId);
		bundle.putString("acceptUserId", acceptUserId);
		bundle.putString("ReplyJSON", adapter.suggest.attachmentsJson.toString());
		bundle.putString("toUserName", toUserName);
		bundle.putString("parentReplyId", parentReplyId);
		intent.putExtras(bundle);
		
		adapter.suggest.startActivityForResult(intent, 300);
	}
	
}
