/*
 * Opens Remarkon_Contents for the user and date held by Remarkon_Perfmc, passing type 1 and an
 * empty optionId in the extras.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 构建查看评论内容页面的意图
 */
class PerfmcOpenContentsClickListener implements View.OnClickListener {

	final Remarkon_Perfmc perfmc;

	PerfmcOpenContentsClickListener(Remarkon_Perfmc perfmc) {
		this.perfmc = perfmc;
	}

	@Override
	public void onClick(View v) {
		// FLAG_ACTIVITY_CLEAR_TOP reuses an existing Remarkon_Contents in the task and closes the
		// activities above it, instead of stacking another copy.
		Intent intent = new Intent(perfmc, Remarkon_Contents.class);
		
		// 清除栈顶
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		Bundle bundle = new Bundle();

		bundle.putInt("type", 1); 			

		bundle.putString("optionId", "");	
		bundle.putString("subUserId", perfmc.userId);
		bundle.putString("date", perfmc.date);

		intent.putExtras(bundle);
		perfmc.startActivity(intent);
	}
}
