/*
 * Click handler that closes the Create_Standard screen through finishWithSendState, the same exit
 * the refresh handler takes on message 1.
 */
package com.cydenix.ui;

import android.view.View;

class CreateStandardRefreshListener implements View.OnClickListener
{	
	Create_Standard owner = null;
	
	
	CreateStandardRefreshListener(Create_Standard o)
	{
		owner = o;
	}
	
	
	
	@Override
	public void onClick(View v)
	{		
		owner.finishWithSendState();
	}
	
}
