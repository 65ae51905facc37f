/*
 * Opens the detailed person-condition screen for a result. FLAG_ACTIVITY_CLEAR_TOP reuses an
 * existing instance, and the result returns to the owner's onActivityResult with request code 11.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class RunPersonConditionClickListener implements OnClickListener{

	final ChooseByRunPerson owner;
	RunPersonConditionClickListener(ChooseByRunPerson owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner,Detail_Choose_runperson_Condition.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
        owner.startActivityForResult(intent, 11);
	}

}
