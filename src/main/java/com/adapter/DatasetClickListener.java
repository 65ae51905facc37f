package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import org.json.JSONArray;

/**
 * On click, sends one attachment group, serialized under "data", and its click type to
 * DatasetAdapter2's Handler, then redraws the list.
 */
class DatasetClickListener implements View.OnClickListener {

	final DatasetAdapter2 adapter;
	private JSONArray items;
	private int clickType;

	public DatasetClickListener(DatasetAdapter2 adapter, JSONArray array, int type) {
		this.adapter = adapter;
		this.items = array;
		this.clickType = type;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("data", items.toString());
		bundle.putInt("clickType", clickType);
		Message msg = new Message();
		msg.setData(bundle);
		adapter.handler.sendMessage(msg);
		adapter.notifyDataSetChanged();
	}
}
