package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Records the category chosen in the list by copying the message bundle's "TypeId" and "TypeName"
 * onto the NoticeType screen.
 */
class TypeSelectHandler extends Handler {

	TypeSelectHandler(final NoticeType parent) {
		this.type = parent;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		this.type.typeId = data.getString("TypeId");
		this.type.typeName = data.getString("TypeName");
	}
	
	final NoticeType type;
}
