/*
 * Submit handler for the create-standard form. It returns early on the checkNetwork result,
 * requires a chosen standard type and a non-blank name, and then calls createStandard with the
 * name wrapped in 《》 and the trimmed code text.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.qcremote.DefaultApplication;

class CreateStandardSubmitListener implements View.OnClickListener
{	
	Create_Standard owner = null;
	
	
	CreateStandardSubmitListener(Create_Standard o)
	{
		owner = o;
	}
	
	
	@Override
	public void onClick(View v)
	{	
		if(DefaultApplication.checkNetwork())
			return;
		
		if(owner.standardType.equals(""))
		{
			owner.showToast("请选择标准类型", Toast.LENGTH_SHORT);
			
			return;
		}
		
		String name = owner.titleEdit.getText().toString().trim();
		// The code text from infoEdit may be empty; only the name is required.
		String code = owner.infoEdit.getText().toString().trim();
		
		if(owner.standardType.equals(""))
		{
			owner.showToast("请选择标准类型", Toast.LENGTH_SHORT);
		}
		else if(name.equals(""))
		{
			owner.showToast("请输入标准名称", Toast.LENGTH_SHORT);
		}
		else
		{
			// For example, the input "  Safety  " is trimmed to "Safety" and sent as "《Safety》".
			String newName = "《" + name + "》";
			
			owner.createStandard(newName, code);
		}
	}

}
