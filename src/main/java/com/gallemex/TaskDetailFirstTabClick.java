/*
 * Selects the first of three tabs on the task detail screen. currentTab becomes 0, and only tab1's
 * underline shows. Its label takes color #20b11d while the others turn black. henjiLayout is the
 * only layout left visible before the scroll view jumps to its bottom.
 */
package com.gallemex;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class TaskDetailFirstTabClick implements View.OnClickListener{
	
	 final TaskDetailMain_Jpush activity;
	TaskDetailFirstTabClick(TaskDetailMain_Jpush taskdetailmain_jpush) {
		activity = taskdetailmain_jpush;
	}

	@Override
	public void onClick(View v){
		activity.currentTab=0;
		activity.tab1Line.setVisibility(View.VISIBLE);
		activity.tab2Line.setVisibility(View.GONE);
		activity.tab3Line.setVisibility(View.GONE);
		activity.tab1Text.setTextColor(Color.parseColor("#20b11d"));
		activity.tab2Text.setTextColor(Color.BLACK);
		activity.tab3Text.setTextColor(Color.BLACK);
		activity.noDataLayout.setVisibility(View.GONE);
		activity.henjiLayout.setVisibility(View.VISIBLE);
		activity.huifuLayout.setVisibility(View.GONE);
		activity.guanlianLayout.setVisibility(View.GONE);
		DataUtils.scrollToBottom(activity.mainScrollView);
	}
}
