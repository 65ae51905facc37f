/*
 * Closes the owning ImptRageDetail activity when the bound view is tapped.
 */
package com.cydenix.ui;

import android.view.View;

class RageDetailFinishListener implements View.OnClickListener {
	final ImptRageDetail owner;
	RageDetailFinishListener(ImptRageDetail _owner){
		owner = _owner;
	}
	@Override
	public void onClick(final View v){
		owner.finish();
	}
}
