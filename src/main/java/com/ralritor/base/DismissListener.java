/*
 * Closes the attachment chooser dialog held by the owning listener's activity, without starting
 * anything else.
 */
package com.ralritor.base;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭监听器类
 * @ClassName: DismissListener
 *
 */
class DismissListener implements OnClickListener
{
	final OpenCameraChooserListener owner;
	
	DismissListener( OpenCameraChooserListener owner ){
		this.owner = owner;
	}

	@Override
	public void onClick( View v ){
		owner.attachActivity.dialog.dismiss();		
	}
	
}
