/*
 * Confirm button of the delete-member dialog, bound to one member: it closes the dialog and has
 * the activity send the delete request for that member.
 */
package com.cydenix.ui;

import android.view.View;

import com.bean.DeptMember;

class DeptRemoveMemberClickListener implements android.view.View.OnClickListener {

	final DeptDetailActivity activity;

	private final DeptMember member;

	DeptRemoveMemberClickListener(final DeptDetailActivity deptDetailActivity, final DeptMember member) {
		activity = deptDetailActivity;
		this.member = member;
	}

	@Override
	public void onClick(final View v) {
		this.activity.deleteUserDialog.dismiss();
		this.activity.requestDeleteUser(this.member);
	}
}
