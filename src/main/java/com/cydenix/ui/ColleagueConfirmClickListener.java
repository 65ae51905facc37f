/*
 * Confirms the colleague choice on Mycenter_ChooseColleague. It finishes with a result only when
 * both the user id and name set by ColleagueSelectHandler are non-empty; otherwise it shows a
 * prompt toast.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class ColleagueConfirmClickListener implements View.OnClickListener {
	final Mycenter_ChooseColleague owner;
	ColleagueConfirmClickListener(Mycenter_ChooseColleague owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		if (owner.selectedUserId.equals("") || owner.selectedContents.equals("")) {
			owner.showToast("请选择您的上级领导", Toast.LENGTH_SHORT);
		} else {
			owner.finishWithResult();
		}
	}
}
