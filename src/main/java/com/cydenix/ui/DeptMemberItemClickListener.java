/*
 * Turns a tap in the member list into the member action menu for that member.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bean.DeptMember;

class DeptMemberItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final DeptDetailActivity activity;

	DeptMemberItemClickListener(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// The list position is one ahead of the member index, so position 1 opens members.get(0).
		final DeptMember member = this.activity.currentDept.getMembers().get(position - 1);
		this.activity.showMemberMenu(member);
	}
}
