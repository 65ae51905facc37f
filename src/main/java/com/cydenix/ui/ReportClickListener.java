/*
 * On a tap in ImptReport, hides the menu. Unless noMoreData is 1, it also re-enables pull-to-load
 * and calls createMenuView.
 */
package com.cydenix.ui;

import android.view.View;

class ReportClickListener implements View.OnClickListener {
	final ImptReport owner;
	ReportClickListener(ImptReport _owner){
		owner = _owner;
	}
	@Override
	public void onClick(View arg0) {
		owner.hideMenu();
		if (owner.noMoreData != 1) {
			owner.reportList.setPullLoadEnable(true);
			owner.createMenuView();
		}
	}
}
