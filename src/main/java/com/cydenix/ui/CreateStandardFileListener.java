/*
 * Click handler that lets the user pick a file to attach to a new standard. When the SD card is
 * unavailable it only shows a toast; otherwise it opens the system chooser for any openable
 * content type.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.qcremote.DefaultApplication;

class CreateStandardFileListener implements View.OnClickListener
{	
	Create_Standard owner = null;
	
	CreateStandardFileListener(Create_Standard o)
	{
		owner = o;
	}
	
	@Override
	public void onClick(View v)
	{	
		if(DefaultApplication.isSdCardAvailable() == false)
		{
			owner.showToast("SD卡不可用，请检查", Toast.LENGTH_SHORT);
		}
		else
		{
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT); 
			intent.setType("*/*"); 
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			
			// Request code 2 is what identifies this pick when the chosen file comes back to the
			// owner's onActivityResult.
			owner.startActivityForResult(Intent.createChooser(intent, "请选择文件"), 2);
		}
	}

}
