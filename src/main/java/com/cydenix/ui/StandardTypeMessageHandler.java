/*
 * Copies "cmptype" and "TypeID" from a Message bundle into companyType and typeId, the values
 * StandardTypeConfirmClickListener checks and returns.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

class StandardTypeMessageHandler extends Handler {

	final ChooseStandardType owner;

	StandardTypeMessageHandler(ChooseStandardType owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.companyType = msg.getData().getString("cmptype");
		owner.typeId = msg.getData().getString("TypeID");
	}

}
