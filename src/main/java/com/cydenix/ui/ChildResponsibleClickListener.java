/*
 * Opens Show_Person for the responsible-person list of ImptRageDetail_child. It passes a title,
 * type 0 and notifysArray as JSON text; ChildResponseListener sets notifysArray from fzrNames.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ChildResponsibleClickListener implements View.OnClickListener {
	final ImptRageDetail_child owner;
	ChildResponsibleClickListener(ImptRageDetail_child _owner){
		owner = _owner;
	}
	@Override
	public void onClick(View arg0) {
		// Opens only when notifysArray holds at least one entry; otherwise the tap does
		// nothing.
		if(owner.notifysArray != null && owner.notifysArray.length() > 0){
			Intent intent = new Intent(owner, Show_Person.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
	        bundle.putString("title", "负责人");
	        // The person lists pass type 0; the scope list passes 1.
	        bundle.putInt("type", 0);
	        bundle.putString("user", owner.notifysArray.toString());
	        intent.putExtras(bundle);
	        owner.startActivity(intent);
		}		
	}
}
