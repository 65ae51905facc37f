/*
 * On click, finishes Mycenter_ChooseColleague with its result, skipping the selection check
 * ColleagueConfirmClickListener makes.
 */
package com.cydenix.ui;

import android.view.View;

class ColleagueRefreshClickListener implements View.OnClickListener {
	final Mycenter_ChooseColleague owner;
	ColleagueRefreshClickListener(Mycenter_ChooseColleague owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.finishWithResult();
	}
}
