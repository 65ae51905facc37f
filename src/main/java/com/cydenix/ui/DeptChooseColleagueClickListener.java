package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class DeptChooseColleagueClickListener implements android.view.View.OnClickListener {

	final DeptDetailActivity activity;

	DeptChooseColleagueClickListener(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.memberMenuDialog.dismiss();
		final Intent intent = new Intent(this.activity, Mycenter_ChooseColleague.class);
		// Request code 300 marks the colleague-picker result and must stay distinct from 123 and
		// 321.
		this.activity.startActivityForResult(intent, 300);
	}
}
