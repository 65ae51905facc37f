/*
 * Closes the chooser dialog and opens the local picture picker with request code 2, so the choice
 * returns to the attachment activity's onActivityResult.
 */
package com.ralritor.base;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cydenix.ui.PicSelectActivity;

/**
 * 打开本地图片监听器
 *
 */
class PicSelectListener implements OnClickListener
{

	final OpenCameraChooserListener owner;
	
	PicSelectListener( OpenCameraChooserListener owner ){
		this.owner = owner;
	}
	
	@Override
	public void onClick( View v ){
		owner.attachActivity.dialog.dismiss();
		// 从本地截取图片
		Intent intent = new Intent( owner.attachActivity, PicSelectActivity.class );
		owner.attachActivity.startActivityForResult(intent, 2);
	}
}
