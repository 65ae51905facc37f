/*
 * Opens the list of users who have read, or have not read, the notice. The "data" string in the
 * message is parsed as a JSON array. A non-empty array starts IsReadUser when "type" is 0 and
 * UnReadUser otherwise, passing the whole bundle along.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;

class UserListHandler extends Handler{

	UserListHandler(final NoticeDetail parent) {
		this.detail = parent;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		// A missing "type" key reads as 0, which opens IsReadUser.
		int type = data.getInt("type");
		String dataString = data.getString("data");
		try {
			JSONArray dataArray = new JSONArray(dataString);
			// An empty array opens nothing.
			if(dataArray.length() > 0)
			{	
				Intent intent;
				if(type == 0){
					intent = new Intent(this.detail, IsReadUser.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}else{
					intent = new Intent(this.detail, UnReadUser.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	
				}
				intent.putExtras(data);
				this.detail.startActivity(intent);	
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	final NoticeDetail detail;
}
