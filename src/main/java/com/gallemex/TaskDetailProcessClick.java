/*
 * Click listener for the task's process button. Once a record has loaded and no result has been
 * sent, it opens the result dialog that matches operateType. Each dialog gets the activity,
 * taskId, sendUserId, flowId and the constant 1.
 */
package com.gallemex;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralritor.flows.ResultDialog;
import com.ralritor.flows.ResultDialog5;
import com.ralritor.flows.ResultDialog6;

class TaskDetailProcessClick implements View.OnClickListener{
	 final TaskDetailMain_Jpush activity;
	TaskDetailProcessClick(TaskDetailMain_Jpush taskdetailmain_jpush) {
		activity = taskdetailmain_jpush;
	}

	@Override
	public void onClick(View v){
		// pageIndex becomes 1 only after parseDetail finds a record, so before that the button
		// does nothing.
		if(activity.pageIndex!=0){
			// sendState "sendOK" blocks a second submission with a toast instead of a dialog;
			// sendState must be non-null here.
			if(activity.sendState.equals("sendOK")){
				activity.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
				return;
			}
			Bundle bundle=new Bundle();
			bundle.putString("taskId", activity.taskId);
		    bundle.putString("acceptUserId", activity.sendUserId);
		    bundle.putString("flowId",activity.flowId);
			// The dialog is chosen by operateType; any other value, such as "执行中", opens nothing.
			// Only ResultDialog gets the reply handler and JSON of zljData and workloads.
			if(activity.operateType.equals("待执行")){
				ResultDialog resultdialog = new ResultDialog(activity,activity.taskId,activity.sendUserId,activity.flowId,1,activity.replyHandler,activity.zljData.toString(),activity.workloads.toString(),activity.operateType);
				resultdialog.showDialog();
			}
			else if(activity.operateType.equals("待确认")){
				ResultDialog5 resultdialog5 = new ResultDialog5(activity,activity.taskId,activity.sendUserId,activity.flowId,1);
				resultdialog5.showDialog();
			}
			else if(activity.operateType.equals("待审阅")){
				ResultDialog6 resultdialog6 = new ResultDialog6(activity,activity.taskId,activity.sendUserId,activity.flowId,1);
				resultdialog6.showDialog();
			}
		}
	}
}
