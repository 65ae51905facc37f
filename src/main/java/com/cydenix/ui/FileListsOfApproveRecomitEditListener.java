/*
 * Toggles FileListsOfApproveRecomit between edit and normal mode. With the label "编辑", a click
 * reloads the files with true and sets the label to "取消". Any other label reloads with false and
 * restores "编辑".
 */
package com.cydenix.ui;

import android.view.View;

class FileListsOfApproveRecomitEditListener implements View.OnClickListener{
	final FileListsOfApproveRecomit owner;
	
	FileListsOfApproveRecomitEditListener(final FileListsOfApproveRecomit master){
		this.owner = master;
	}

	@Override
	public void onClick(View view) {
		if (this.owner.modifyButton.getText().toString().equals("编辑")){
			this.owner.loadFiles(true);
			this.owner.modifyButton.setText("取消");
		}else{
			this.owner.loadFiles(false);
			this.owner.modifyButton.setText("编辑");
		}
	}
}
