/*
 * Submit button listener that ends FileListsOfDataSets through finishWithResult.
 */
package com.cydenix.ui;

import android.view.View;

class FileListsOfDataSetsSubmitListener implements View.OnClickListener{
	final FileListsOfDataSets owner;
	
	FileListsOfDataSetsSubmitListener(final FileListsOfDataSets master){
		this.owner = master;
	}
	
	public void onClick(View view) {
		this.owner.finishWithResult();
	}
}
