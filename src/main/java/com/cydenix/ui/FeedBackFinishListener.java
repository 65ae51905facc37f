/*
 * Click listener that closes the owning FeedBack activity by calling finish.
 */
package com.cydenix.ui;

import android.view.View;

class FeedBackFinishListener implements View.OnClickListener {
	
	final FeedBack owner;
	
	FeedBackFinishListener(final FeedBack master){
		this.owner = master;
	}

    public void onClick(View view) {
    	this.owner.finish();
    }
}
