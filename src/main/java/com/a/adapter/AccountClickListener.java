/*
 * Click handler for one account row: it packs the row's server id, type and account name into a
 * Bundle and posts it as a Message to the owning adapter's handler, which then handles it on the
 * handler's own thread.
 */
package com.a.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class AccountClickListener implements View.OnClickListener {
	final EmailAccountAdapter owner;
	private String mailServerId;
	private String account;
	private String type;

	public AccountClickListener(EmailAccountAdapter owner, String mailServerId, String account,String type) {
		this.owner = owner;
		this.mailServerId = mailServerId;
		this.account = account;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("mailServerId", this.mailServerId);
		bundle.putString("type", this.type);
		bundle.putString("account", this.account);

		Message msg = new Message();
		msg.setData(bundle);
		owner.handler.sendMessage(msg);
	}
}
