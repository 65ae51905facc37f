/*
 * Opens the read or unread user list from DocumentDetail. The message bundle holds a type and a
 * JSON array string under data. Type 0 opens IsReadUser and any other type opens UnReadUser, with
 * the whole bundle forwarded.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;

// Referenced classes of package com.ralritor.ui:
//			DocumentDetail

class ReadUserHandler extends Handler {

	final DocumentDetail owner;

	ReadUserHandler(DocumentDetail documentdetail1) {
		super();
		owner = documentdetail1;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		Bundle bundle = message.getData();
		Intent intent;
		int i = bundle.getInt("type");
		String s = bundle.getString("data");
		try {
			// The array is parsed only to test for emptiness: an empty array starts nothing, and
			// unparsable data is only logged. The raw string stays in the bundle.
			JSONArray jsonarray = new JSONArray(s);
			if (jsonarray.length() > 0) {
				if (i == 0) {
					intent = (new Intent(owner, IsReadUser.class))
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				} else {
					intent = (new Intent(owner, UnReadUser.class))
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				intent.putExtras(bundle);
				owner.startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
