/*
 * Opens ImptMoneyDetail from a message: the childrens string is copied under indata in the same
 * bundle, and the whole bundle becomes the intent extras.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ImptMoneyHandler extends Handler {

	final ImptMoney money;

	ImptMoneyHandler(ImptMoney money) {
		this.money = money;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		Bundle data = msg.getData();

		// A message without childrens puts a null indata.
		data.putString("indata", data.getString("childrens"));
		Intent intent = new Intent(money, ImptMoneyDetail.class).addFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(data);
		money. startActivity(intent);

	}

}
