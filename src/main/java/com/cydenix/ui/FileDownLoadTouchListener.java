/*
 * Touch listener that opens a SavePhotoDialog with the owner's downloadHandler on each touch event
 * it receives. It returns false so the view's own touch handling still runs.
 */
package com.cydenix.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ralritor.flows.SavePhotoDialog;

class FileDownLoadTouchListener implements View.OnTouchListener {

	final FileDownLoadBg owner;
	
	FileDownLoadTouchListener(final FileDownLoadBg master){
		this.owner = master;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		new SavePhotoDialog(owner, owner.downloadHandler).show();
		return false;
	}
}
