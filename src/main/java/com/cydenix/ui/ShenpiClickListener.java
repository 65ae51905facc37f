/*
 * On a tap in ImptShenpi, hides the menu. Unless noDataFlag is 1, it also re-enables pull-to-load
 * and calls loadData.
 */
package com.cydenix.ui;

import android.view.View;

class ShenpiClickListener implements View.OnClickListener {
	final ImptShenpi owner;
	ShenpiClickListener(ImptShenpi _owner){
		owner = _owner;
	}
	@Override
	public void onClick(View arg0) {
		owner.hideMenu();
		if (owner.noDataFlag != 1) {
			owner.reportList.setPullLoadEnable(true);
			owner.loadData();
		}
	}
}
