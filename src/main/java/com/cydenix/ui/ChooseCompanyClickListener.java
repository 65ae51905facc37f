/*
 * Click handler that hides the soft keyboard and asks the parent activity to open
 * ChooseCompanyType with request code 11, so the result is delivered to the parent rather than to
 * StandardActivity.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class ChooseCompanyClickListener implements View.OnClickListener {
	final StandardActivity activity;
	
	ChooseCompanyClickListener(StandardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideSoftInput(activity.changeWorkTypeButton);
		Intent intent = new Intent(activity, ChooseCompanyType.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.getParent().startActivityForResult(intent, 11);
	}
	
}
