/*
 * Opens Task_Reply_GW_GG for the current notice once replyPage is non-zero, which
 * NoticeDetailResponseListener sets after loading the details.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.Task_Reply_GW_GG;

import org.json.JSONArray;

class ReplyClickListener implements View.OnClickListener {
	final NoticeDetail_Jpush activity;
	ReplyClickListener(NoticeDetail_Jpush activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View view) {
		if (activity.replyPage != 0) {
			Intent intent = new Intent(activity, Task_Reply_GW_GG.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putInt("Intype", 0);
			bundle.putString("taskId", activity.taskId);
			// acceptUserId carries the bulletin id, the reply JSON starts as an empty array and
			// parentReplyId is empty. The screen is started for a result with request code 300.
			bundle.putString("acceptUserId", activity.bulletinId);
			bundle.putString("ReplyJSON", new JSONArray().toString());
			bundle.putString("toUserName", activity.issuerName);
			bundle.putString("parentReplyId", "");
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 300);
		}
	}

}
