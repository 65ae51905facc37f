/*
 * Finishes the owning CreateRecDetail activity on any click of the view this listener is attached
 * to.
 */
package com.cydenix.ui;

import android.view.View;

class CloseDetailClickListener implements View.OnClickListener{

	final CreateRecDetail owner;
	
	CloseDetailClickListener(CreateRecDetail activity){
		owner = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		owner.finish();
	}
}
