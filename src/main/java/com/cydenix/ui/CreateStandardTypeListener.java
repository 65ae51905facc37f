/*
 * Click handler that opens ChooseStandardType to pick the standard type.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class CreateStandardTypeListener implements View.OnClickListener
{	
	Create_Standard owner = null;
	
	
	CreateStandardTypeListener(Create_Standard o)
	{
		owner = o;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(owner, ChooseStandardType.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
		// The chosen type returns to the owner's onActivityResult under request code 11;
		// FLAG_ACTIVITY_CLEAR_TOP reuses an existing ChooseStandardType in the task instead of
		// stacking a second one.
		owner.startActivityForResult(intent, 11);
	}
}
