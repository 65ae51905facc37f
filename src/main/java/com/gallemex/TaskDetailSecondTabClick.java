package com.gallemex;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class TaskDetailSecondTabClick implements View.OnClickListener{
	

	final TaskDetailMain_Jpush activity;
	TaskDetailSecondTabClick(TaskDetailMain_Jpush taskdetailmain_jpush) {
		activity = taskdetailmain_jpush;
	}

	@Override
	public void onClick(View v){
		activity.currentTab=1;
		// Reset first, so the empty-reply check below can override it.
		activity.noDataLayout.setVisibility(View.GONE);
		activity.huifuLayout.setVisibility(View.VISIBLE);
		// The empty layout replaces the reply list only when loading found no replies; hasLoaded
		// is set just in that case. A null replyData keeps the list visible.
		if(activity.hasLoaded && activity.replyData!=null && activity.replyData.length()<=0){
			activity.noDataLayout.setVisibility(View.VISIBLE);
			activity.huifuLayout.setVisibility(View.GONE);
		}
		activity.tab1Line.setVisibility(View.GONE);
		activity.tab2Line.setVisibility(View.VISIBLE);
		activity.tab3Line.setVisibility(View.GONE);
		activity.tab1Text.setTextColor(Color.BLACK);
		activity.tab2Text.setTextColor(Color.parseColor("#20b11d"));
		activity.tab3Text.setTextColor(Color.BLACK);
		activity.henjiLayout.setVisibility(View.GONE);
		activity.guanlianLayout.setVisibility(View.GONE);
		DataUtils.scrollToBottom(activity.mainScrollView);
	}
}
