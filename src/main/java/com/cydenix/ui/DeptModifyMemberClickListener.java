/*
 * Member menu entry bound to one member: it closes the menu and opens the modify-member screen
 * with that member's user id under userId.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bean.DeptMember;

class DeptModifyMemberClickListener implements android.view.View.OnClickListener {

	final DeptDetailActivity activity;

	private final DeptMember member;

	DeptModifyMemberClickListener(final DeptDetailActivity deptDetailActivity, final DeptMember member) {
		activity = deptDetailActivity;
		this.member = member;
	}

	@Override
	public void onClick(final View v) {
		this.activity.memberMenuDialog.dismiss();
		final Intent intent = new Intent(this.activity, ModifyMemberActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		final Bundle bundle = new Bundle();
		bundle.putString("userId", this.member.getUserId());
		intent.putExtras(bundle);
		// The result returns to the activity's onActivityResult with request code 321.
		this.activity.startActivityForResult(intent, 321);
	}
}
