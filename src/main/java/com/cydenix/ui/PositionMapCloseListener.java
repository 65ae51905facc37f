/*
 * Click handler that finishes the PositionMap activity, setting no result here.
 */
package com.cydenix.ui;

import android.view.View;

class PositionMapCloseListener implements View.OnClickListener {
	final PositionMap positionMap;
	
	PositionMapCloseListener(PositionMap activity){
		this.positionMap=activity;
	}
	@Override
	public void onClick(View v) {
		positionMap.finish();
	}

}
