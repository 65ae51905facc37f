/*
 * Builds the same Task_Reply launch as ReplyItemClickListener but is set on the reply icon instead
 * of the label. Its intent carries Intype 5, taskId from adviceId, the reply sender's id and name,
 * re_sendToReplyId as parentReplyId, and the full reply array as ReplyJSON. It starts Task_Reply
 * for a result with request code 300 on the Suggest activity.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ReplyTagClickListener implements View.OnClickListener {
	private final String acceptUserId;
	private final String toUserName;
	private final String parentReplyId;
	final SuggestReplyAdapter adapter;
	
	ReplyTagClickListener(SuggestReplyAdapter adapter, String acceptUserId, String toUserName, String parentReplyId) {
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
