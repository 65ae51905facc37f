/*
 * Calls owner.returnResult with an empty string, where the receiver button passes "OK".
 */
package com.cydenix.ui;

import android.view.View;

class DeptTreeSearchClickListener implements View.OnClickListener{

	final ChooseDeptTree owner;

	DeptTreeSearchClickListener(ChooseDeptTree owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.returnResult("");
	}
	
}
