/*
 * Click handler that lets ShowDataSets set its result through finishWithResult, then finishes the
 * activity.
 */
package com.cydenix.ui;

import android.view.View;

 class ShowDataCloseListener implements View.OnClickListener{
	final ShowDataSets showData;
	ShowDataCloseListener(ShowDataSets showData){
		this.showData=showData;
	}
	@Override
	public void onClick(View arg0) {
		showData.finishWithResult();
		showData.finish();	
	}
	
}
