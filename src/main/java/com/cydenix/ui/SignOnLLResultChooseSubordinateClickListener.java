/*
 * Opens LL_Person_SignOn to pick one subordinate and waits for the choice as an activity result on
 * SignOn_LLResult.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 下属考勤 -> 选择某个下属
 * 
 */
class SignOnLLResultChooseSubordinateClickListener implements View.OnClickListener {
	
	final SignOn_LLResult signOnLLResult;
	
	SignOnLLResultChooseSubordinateClickListener(SignOn_LLResult activity) {
		this.signOnLLResult = activity;
	}

	@Override
	public void onClick(View v) {

		// CLEAR_TOP reuses an existing picker instance in the task rather than stacking another.
		Intent intent = new Intent(signOnLLResult, LL_Person_SignOn.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// 传递参数
		Bundle bundle = new Bundle();
		bundle.putString("title", "选择下属");
		intent.putExtras(bundle);
		// The picked subordinate comes back to SignOn_LLResult's onActivityResult with request
		// code 12. Only a title extra is sent.
		signOnLLResult.startActivityForResult(intent, 12);
	}
}
