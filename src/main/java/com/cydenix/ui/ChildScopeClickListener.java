/*
 * Opens Show_Person for the notify-scope list of ImptRageDetail_child when groupsArray is non-null
 * and non-empty. It sends type 1 instead of the 0 used by the person lists.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ChildScopeClickListener implements View.OnClickListener {
	final ImptRageDetail_child owner;
	ChildScopeClickListener(ImptRageDetail_child _owner){
		owner = _owner;
	}
	@Override
	public void onClick(View arg0) {
		if(owner.groupsArray != null && owner.groupsArray.length() > 0){
			Intent intent = new Intent(owner, Show_Person.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
	        bundle.putString("title", "知会范围");
	        bundle.putInt("type", 1);
	        // groupsArray comes from zhfwNames in ChildResponseListener and is sent as JSON text.
	        bundle.putString("user", owner.groupsArray.toString());
	        intent.putExtras(bundle);
	        owner.startActivity(intent);
		}
	}
}
