/*
 * Once a record has loaded, opens Task_Reply for a new top-level reply to the task sender. It
 * passes Intype 1, an empty JSON array as ReplyJSON and an empty parentReplyId.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.Task_Reply;

import org.json.JSONArray;

class TaskDetailReplyClick implements View.OnClickListener{
	 final TaskDetailMain_Jpush activity;
	TaskDetailReplyClick(TaskDetailMain_Jpush taskdetailmain_jpush) {
		activity = taskdetailmain_jpush;
	}

	@Override
	public void onClick(View v){
		if(activity.pageIndex!=0){
    		Intent it=(new Intent(activity,Task_Reply.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		Bundle bundle=new Bundle();
    		bundle.putInt("Intype", 1);
    		bundle.putString("taskId", activity.taskId);
    		bundle.putString("acceptUserId",activity.sendUserId);
    		bundle.putString("ReplyJSON", new JSONArray().toString());
    		bundle.putString("toUserName", activity.sendUser);
    		bundle.putString("parentReplyId", "");
    		it.putExtras(bundle);
    		// Started for a result under request code 300, the same code the work report reply
    		// launch uses.
    		activity.startActivityForResult(it, 300);
 		}
	}
}
