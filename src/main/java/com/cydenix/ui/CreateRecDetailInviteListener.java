/*
 * Click handler that opens the Invitecol screen from a CreateRecDetail and passes on every extra
 * of the owner's own launching intent, so the new screen gets the same inputs.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class CreateRecDetailInviteListener implements View.OnClickListener
{	
	CreateRecDetail owner = null;
	
	
	
	CreateRecDetailInviteListener( CreateRecDetail o)
	{
		owner = o;
	}



	@Override
	public void onClick(View p_v)
	{	
		Intent intent = new Intent(owner, Invitecol.class);
		intent.putExtras(owner.getIntent());
		
		owner.startActivity(intent);	
	}

}
