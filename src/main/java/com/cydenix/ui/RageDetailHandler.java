/*
 * Handles messages sent to ImptRageDetail's handler by passing the "childrens" string from the
 * message data to showDetail. If the key is absent, getString yields null.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class RageDetailHandler extends Handler {
	final ImptRageDetail owner;
	RageDetailHandler(ImptRageDetail _owner){
		super();
		owner = _owner;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		String indata = bundle.getString("childrens");
		owner.showDetail(indata);
	}
}
