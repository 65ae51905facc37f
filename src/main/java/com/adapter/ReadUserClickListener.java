/*
 * Posts the read users of one department to the adapter's handler when the read count is tapped,
 * in a message with type 0 and the JSON array under "data".
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import org.json.JSONArray;

class ReadUserClickListener implements View.OnClickListener {
    private final JSONArray array;

	final DeptReadAdapter adapter;
	
    ReadUserClickListener(DeptReadAdapter adapter1, JSONArray array) {
		adapter = adapter1;
		this.array=array;
	}

    @Override
    public void onClick(View view) {
		Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        // The array is sent as its JSON text, so the receiver has to parse "data" back into a
        // JSONArray.
        bundle.putString("data",array.toString());
        Message msg = new Message();
        msg.setData(bundle);
        adapter.handler.sendMessage(msg);
    }
}
