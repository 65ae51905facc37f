/*
 * Receives cost nature selections for the CostNature screen. A message whose data has type 1
 * stores its name and id on the owner. Any other type, including a missing one (read as 0), clears
 * both to empty strings.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class CostNatureSelectHandler extends Handler {

	final CostNature owner;
	
	CostNatureSelectHandler(CostNature activity) {
		owner = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		Bundle data = msg.getData();
		
		int type = data.getInt("type");
		
		if(type == 1){
			owner.costNature=data.getString("name");
			owner.costNatureId = data.getString("id");
		}
		else{
			owner.costNature = "";
			owner.costNatureId = "";
		}
	}
}
