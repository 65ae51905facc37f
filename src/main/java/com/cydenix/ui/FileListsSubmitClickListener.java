/*
 * Submit button listener that ends FileLists through finishWithResult.
 */
package com.cydenix.ui;

import android.view.View;

class FileListsSubmitClickListener implements View.OnClickListener {
	final FileLists owner;
	
	FileListsSubmitClickListener(final FileLists master){
		this.owner = master;
	}
	
	public void onClick(View view) {
		this.owner.finishWithResult();
	}
}
