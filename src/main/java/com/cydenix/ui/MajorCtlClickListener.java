/*
 * Opens ImptControlDetail with the id captured at construction under the "mcId" key.
 * ApprovedDetailListener creates this listener only when both the major-control name and id are
 * non-empty.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MajorCtlClickListener implements View.OnClickListener{

	private final String mcId;
	final ApprovedDetailListener owner;
	  MajorCtlClickListener(ApprovedDetailListener owner, String mcId)
	  {
	    this.owner = owner;
		this.mcId=mcId;
	  }


	@Override
	public void onClick(View view) {
		Intent intent = new Intent(owner.activity,
				ImptControlDetail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		Bundle bundle=new Bundle();
		bundle.putString("mcId", mcId);
		
		intent.putExtras(bundle);
		owner.activity.startActivity(intent);
		
	}

}
