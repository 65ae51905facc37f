/*
 * Selects the third tab. currentTab becomes 2, and tab3's underline and color #20b11d mark it. The
 * other two tabs' lines and layouts are hidden, and the scroll view jumps to its bottom.
 */
package com.gallemex;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class TaskDetailThirdTabClick implements View.OnClickListener{
	
	final TaskDetailMain_Jpush activity;
	TaskDetailThirdTabClick(TaskDetailMain_Jpush taskdetailmain_jpush) {
		activity = taskdetailmain_jpush;
	}

	@Override
	public void onClick(View v){

		activity.currentTab=2;
		activity.noDataLayout.setVisibility(View.GONE);
		activity.guanlianLayout.setVisibility(View.VISIBLE);
		// parseDetail sets hasError when position, majorctlName, standards and attachments are all
		// empty; the empty layout then replaces guanlianLayout.
		if(activity.hasError){
			activity.noDataLayout.setVisibility(View.VISIBLE);
			activity.guanlianLayout.setVisibility(View.GONE);
		}
		activity.tab1Line.setVisibility(View.GONE);
		activity.tab2Line.setVisibility(View.GONE);
		activity.tab3Line.setVisibility(View.VISIBLE);
		activity.tab1Text.setTextColor(Color.BLACK);
		activity.tab2Text.setTextColor(Color.BLACK);
		activity.tab3Text.setTextColor(Color.parseColor("#20b11d"));
		activity.henjiLayout.setVisibility(View.GONE);
		activity.huifuLayout.setVisibility(View.GONE);
		DataUtils.scrollToBottom(activity.mainScrollView);
	}
}
