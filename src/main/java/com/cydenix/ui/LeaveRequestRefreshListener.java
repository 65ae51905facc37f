/*
 * On click, gathers the leave form into filedValueJson and submits it only when that collection
 * produced a non-empty string.
 */
package com.cydenix.ui;

import android.view.View;

class LeaveRequestRefreshListener implements View.OnClickListener {
	final LeaveRequest owner;
	LeaveRequestRefreshListener(LeaveRequest owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.collectFormData();
		if(!owner.filedValueJson.equals("")){
			owner.submitForm("");
		}
	}
}
