/*
 * Toggles FileLists between edit and normal mode. The label "编辑" means not editing: a click
 * reloads with true and sets the label to "取消". Any other label reverses this.
 */
package com.cydenix.ui;

import android.view.View;

class FileListsEditClickListener implements View.OnClickListener {
	final FileLists owner;
	
	FileListsEditClickListener(final FileLists master){
		this.owner = master;
	}
	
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
