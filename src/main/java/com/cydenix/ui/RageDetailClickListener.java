/*
 * Click listener for an ImptRageDetail view; onClick only reads the activity's noMoreData flag and
 * takes no action.
 */
package com.cydenix.ui;

import android.view.View;

class RageDetailClickListener implements View.OnClickListener {
	final ImptRageDetail owner;
	RageDetailClickListener(ImptRageDetail _owner){
		owner = _owner;
	}
	@Override
	public void onClick(View arg0) {
		if (owner.noMoreData == 1) {
		}
	}	
}
