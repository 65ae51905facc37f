package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.ImptControlDetail;

class TaskDetailControlClick implements View.OnClickListener{
	

     final TaskDetailMain_Jpush activity;
	TaskDetailControlClick(TaskDetailMain_Jpush taskdetailmain_jpush) {
		activity = taskdetailmain_jpush;
	}

	@Override
	public void onClick(View view) {
		Intent intent = (new Intent(activity, ImptControlDetail.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		// majorctlId holds "majorctlId" from the loaded "mar" object. It is assigned only when
		// majorctlName is non-empty.
		bundle.putString("mcId", activity.majorctlId);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
