/*
 * Member menu entry bound to one member: it closes the member menu and asks the activity to show
 * the delete confirmation for the member captured at construction.
 */
package com.cydenix.ui;

import android.view.View;

import com.bean.DeptMember;

class DeptDeleteMemberClickListener implements android.view.View.OnClickListener {

	final DeptDetailActivity activity;

	private final DeptMember member;

	DeptDeleteMemberClickListener(final DeptDetailActivity deptDetailActivity, final DeptMember member) {
		activity = deptDetailActivity;
		this.member = member;
	}

	@Override
	public void onClick(final View v) {
		this.activity.memberMenuDialog.dismiss();
		this.activity.showDeleteUserDialog(this.member);
	}
}
