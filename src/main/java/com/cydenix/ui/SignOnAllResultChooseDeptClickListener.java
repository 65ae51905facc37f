/*
 * Opens the Choose_Zhihui picker, titled for choosing a department or person and given type "12".
 * It waits for the choice as an activity result on SignOn_ALLResult.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 所有人员考勤 -> 选择部门来查看
 * 
 */
class SignOnAllResultChooseDeptClickListener implements View.OnClickListener {
	
	final SignOn_ALLResult signOnAllResult;
	
	SignOnAllResultChooseDeptClickListener(SignOn_ALLResult activity) {
		this.signOnAllResult = activity;
	}
	
	@Override
	public void onClick(View v) {

		// FLAG_ACTIVITY_CLEAR_TOP brings back an existing Choose_Zhihui in the task and closes the
		// activities above it, instead of stacking a new copy.
		Intent intent = new Intent(signOnAllResult, Choose_Zhihui.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// 传递参数
		Bundle bundle = new Bundle();
		bundle.putString("title", "选择部门或人");
		bundle.putString("type", "12");
		intent.putExtras(bundle);
		// The chosen department or person returns to SignOn_ALLResult's onActivityResult with
		// request code 12.
		signOnAllResult.startActivityForResult(intent, 12);
	}
	
}
