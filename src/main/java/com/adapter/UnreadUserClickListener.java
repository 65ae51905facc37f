package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import org.json.JSONArray;

/**
 * Sends a department's not-yet-read users to the adapter's handler, which opens the unread list.
 */
class UnreadUserClickListener implements View.OnClickListener {
    private final JSONArray array;

	final DeptReadAdapter adapter;

    UnreadUserClickListener(DeptReadAdapter adapter1, JSONArray array) {
		adapter = adapter1;
		this.array=array;
	}

    @Override
    public void onClick(View view) {
		Bundle bundle = new Bundle();
        // Type 1 marks the unread list; the handlers open the read list only for type 0.
        bundle.putInt("type", 1);
        bundle.putString("data",array.toString());
        Message msg = new Message();
        msg.setData(bundle);
        adapter.handler.sendMessage(msg);
    }
}
