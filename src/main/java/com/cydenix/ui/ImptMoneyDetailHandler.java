/*
 * Takes the childrens string from each message's data bundle and passes it to
 * ImptMoneyDetail.showDetail.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ImptMoneyDetailHandler extends Handler {

	final ImptMoneyDetail detail;

	ImptMoneyDetailHandler(ImptMoneyDetail detail) {
		this.detail = detail;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// getData returns an empty bundle when none was set, so childrens is then null.
		Bundle data = msg.getData();

		detail. showDetail(data.getString("childrens"));

	}

}
