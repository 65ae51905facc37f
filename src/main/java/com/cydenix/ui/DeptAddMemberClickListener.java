/*
 * Menu entry that closes the department menu and starts the add-member screen for the current
 * department, passing its id under deptId.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class DeptAddMemberClickListener implements android.view.View.OnClickListener {

	final DeptDetailActivity activity;

	DeptAddMemberClickListener(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.modifyDeptMenuDialog.dismiss();
		final Intent intent = new Intent(this.activity, AddMemeberActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		final Bundle bundle = new Bundle();
		bundle.putString("deptId", this.activity.currentDept.getDeptId());
		intent.putExtras(bundle);
		// The add-member result comes back to the activity's onActivityResult tagged with request
		// code 123.
		this.activity.startActivityForResult(intent, 123);
	}
}
