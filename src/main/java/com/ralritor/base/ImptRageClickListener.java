/*
 * Reads the stored loadType into the host; at "7" it only closes the slide menu, otherwise it
 * opens ImptRage with the host's mcId.
 */
package com.ralritor.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.ImptRage;
import com.qcremote.DefaultApplication;

class ImptRageClickListener implements View.OnClickListener {
	final ImptMenuActivity host;
	ImptRageClickListener(ImptMenuActivity host){
		this.host = host;
	}
	
	@Override
	public void onClick(View arg0) {
		this.host.loadType = DefaultApplication.readString("Impt_Info", "loadType");
		if (this.host.loadType.equals("7"))
			host.slideMenu.close();
		else {
			Bundle bundle = new Bundle();
			bundle.putString("mcId", host.mcId);
			Intent intent = new Intent(this.host, ImptRage.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			host.startActivity(intent);
			// Finishing the host keeps it off the back stack behind ImptRage.
			host.finish();
		}
	}		
}
