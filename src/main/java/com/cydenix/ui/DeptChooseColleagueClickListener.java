package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

import com.bean.DeptMember;

class DeptChooseColleagueClickListener implements android.view.View.OnClickListener {

	final DeptDetailActivity activity;

	/** the member whose superior is picked */
	private final DeptMember member;

	DeptChooseColleagueClickListener(final DeptDetailActivity deptDetailActivity, final DeptMember member) {
		activity = deptDetailActivity;
		this.member = member;
	}

	@Override
	public void onClick(final View v) {
		this.activity.memberMenuDialog.dismiss();
		// The picker hands its intent back with the pick, so the member's id comes back with it.
		final Intent intent = new Intent(this.activity, Mycenter_ChooseColleague.class)
				.putExtra("subUserId", this.member.getUserId());
		// Request code 300 marks the colleague-picker result and must stay distinct from 123 and
		// 321.
		this.activity.startActivityForResult(intent, 300);
	}
}
