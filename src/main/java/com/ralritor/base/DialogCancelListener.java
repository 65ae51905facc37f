/*
 * Dialog button handler whose click does nothing itself; an AlertDialog button still closes its
 * dialog on its own.
 */
package com.ralritor.base;

import android.content.DialogInterface;

/**
 * 不上传文件功能监听器
 *
 */
class DialogCancelListener implements DialogInterface.OnClickListener
{
	final BaseActivity owner;
	
	DialogCancelListener( BaseActivity owner ){
		this.owner = owner;
	}
	
	@Override  
	public void onClick( DialogInterface dialog, int which ) {
		
	}  
	    
}
