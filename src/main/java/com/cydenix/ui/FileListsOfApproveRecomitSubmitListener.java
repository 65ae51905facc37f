/*
 * Click listener that closes FileListsOfApproveRecomit through finishWithResult.
 */
package com.cydenix.ui;

import android.view.View;

class FileListsOfApproveRecomitSubmitListener implements View.OnClickListener{
	final FileListsOfApproveRecomit owner;
	
	FileListsOfApproveRecomitSubmitListener(final FileListsOfApproveRecomit master){
		this.owner = master;
	}

	public void onClick(View view) {
		this.owner.finishWithResult();
	}
}
