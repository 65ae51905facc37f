/*
 * Opens ImptRageDetail when a message reaches ImptRage's handler. It copies the message's
 * "childrens" string to an "indata" key and forwards the whole bundle as extras.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class RageHandler extends Handler {
	final ImptRage owner;
	RageHandler(ImptRage _owner){
		super();
		owner = _owner;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		// The "childrens" key stays in the bundle, so both keys reach ImptRageDetail.
		bundle.putString("indata", bundle.getString("childrens"));
		
		Intent intent = new Intent(owner, ImptRageDetail.class).addFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		owner.startActivity(intent);
	}
}
