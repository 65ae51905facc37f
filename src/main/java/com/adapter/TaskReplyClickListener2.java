/*
 * Opens a reply screen for one task from the popup's reply entry. It closes TaskAdapter2's popup,
 * then starts Task_Reply_GW_GG for type 13 or Task_Reply otherwise, and passes the type,
 * identifiers and recipient name as extras.
 */
package com.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.Task_Reply;
import com.cydenix.ui.Task_Reply_GW_GG;

import org.json.JSONArray;

class TaskReplyClickListener2  implements View.OnClickListener{

	final TaskAdapter2 Owner ;
	private String taskId;
	private  String acceptUserId;
	private String toUserName;
	private int type;
	public TaskReplyClickListener2(TaskAdapter2 t ,int type,String taskId ,String acceptUserId ,String toUserName) {
		this.Owner  = t;
		this.type = type;
		this.taskId = taskId;
		this.acceptUserId = acceptUserId;
		this.toUserName = toUserName;
	}
	@Override
	public void onClick(View v) {
	
		this.Owner.popup.dismiss();
		Intent intent;
		// FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an instance of the reply screen that is
		// already in the task and clear the activities above it, instead of stacking another copy.
		if(type == 13)
			intent = new  Intent(Owner.context,Task_Reply_GW_GG.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		else
			intent = new  Intent(Owner.context,Task_Reply.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
    	bundle.putInt("Intype", type);
        bundle.putString("taskId", taskId);
        bundle.putString("acceptUserId", acceptUserId);      
        // The reply screen starts with an empty reply list, "[]", and an empty parentReplyId.
        bundle.putString("ReplyJSON", new  JSONArray().toString());       
        bundle.putString("toUserName", toUserName); 
        bundle.putString("parentReplyId", "");
        intent.putExtras(bundle);
     	this.Owner.context.startActivity(intent);		
	}
	

}
