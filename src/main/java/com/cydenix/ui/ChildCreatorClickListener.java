/*
 * Opens Show_Person for the creator list of an ImptRageDetail_child screen. It passes a title,
 * type 0 and bsPersonArray as JSON text under "user".
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ChildCreatorClickListener implements View.OnClickListener  {
	final ImptRageDetail_child owner;
	ChildCreatorClickListener(ImptRageDetail_child _owner){
		owner = _owner;
	}
	@Override
	public void onClick(View arg0) {
		// Opens only when bsPersonArray holds at least one entry; otherwise the tap does
		// nothing.
		if(owner.bsPersonArray != null && owner.bsPersonArray.length() > 0){
			// FLAG_ACTIVITY_CLEAR_TOP makes Android close the activities above an existing
			// Show_Person in the task and reuse it, instead of stacking another copy.
			Intent intent = new Intent(owner, Show_Person.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
	        bundle.putString("title", "创建人");
	        bundle.putInt("type", 0);
	        bundle.putString("user", owner.bsPersonArray.toString());
	        intent.putExtras(bundle);
	        owner.startActivity(intent);
		}
	}
}
