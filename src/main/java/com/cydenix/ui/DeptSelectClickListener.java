/*
 * Opens the approver picker for a process step, and only when that step requires a person. It
 * hides the keyboard, clears the person field, and starts ChooseDeptTree for result code 74,
 * passing processName as roleIds.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class DeptSelectClickListener implements View.OnClickListener {
	private final SendProcessChooseStep activity;

	DeptSelectClickListener(SendProcessChooseStep activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideSoftInput(activity.personEdit);
		// destinations stays null until the step reply has been stored, so clicks made before then
		// are ignored.
		if (activity.destinations == null) {
			return;
		}
		if (activity.isPersonRequired()) {
			// 点击进入审批人选择
			Intent deptIntent = new Intent(activity, ChooseDeptTree.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putString("roleIds", activity.processName);
			deptIntent.putExtras(bundle);
			activity.personEdit.setText("");
			activity.startActivityForResult(deptIntent, 74);
		}
	}
}
