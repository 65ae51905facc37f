/*
 * Dismisses the host's option popup first, then shows a new ReimburseTypeDialog built on the host
 * activity on each click.
 */
package com.ralritor.base;

import android.view.View;

import com.ralritor.flows.ReimburseTypeDialog;

class ActionClickListener implements View.OnClickListener {
	final MainBaseActivity host;
	ActionClickListener(MainBaseActivity host){
		this.host = host;
	}
	
	@Override
	public void onClick(View arg0) {
		this.host.optionPopup.dismiss();
		new ReimburseTypeDialog(this.host).show();
	}		
}
