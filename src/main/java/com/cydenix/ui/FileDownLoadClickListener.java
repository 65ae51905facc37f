/*
 * Click listener on the download screen. It shows the downloaded file by name only when fileType
 * is 1 and no download is running (busy false).
 */
package com.cydenix.ui;

import android.view.View;

class FileDownLoadClickListener implements View.OnClickListener {

	final FileDownLoadBg owner;
	
	FileDownLoadClickListener(final FileDownLoadBg master){
		this.owner = master;
	}
	
	@Override
	public void onClick(View view) {
    	if ((this.owner.fileType == 1) && (!this.owner.busy)) {
    		this.owner.showDownloadedFile(this.owner.fileName);
    	}
	}
}
