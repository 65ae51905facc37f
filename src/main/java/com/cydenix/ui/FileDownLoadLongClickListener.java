/*
 * Long-press listener that opens a SavePhotoDialog wired to the owner's downloadHandler. Returning
 * false leaves the press unconsumed, so a normal click can still follow.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.flows.SavePhotoDialog;

class FileDownLoadLongClickListener implements View.OnLongClickListener{

	final FileDownLoadBg owner;
	
	FileDownLoadLongClickListener(final FileDownLoadBg master){
		this.owner = master;
	}
	@Override
	public boolean onLongClick(View view) {
		new SavePhotoDialog(this.owner, this.owner.downloadHandler).show();
		return false;
	}
}
