/*
 * Handles taps on a section row's expand icon: it packs the row's full JSON node as a string under
 * "childrens" in a Message and sends it to the owning adapter's handler.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import org.json.JSONObject;

class SectionStatClickListener implements android.view.View.OnClickListener {

	private final JSONObject node;

	final SectionStatAdapter adapter;

	SectionStatClickListener(SectionStatAdapter adapter, JSONObject node) {
		this.adapter = adapter;
		this.node = node;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		// The whole node is stored, including its name and counts, so the receiver must extract
		// the "childrens" array itself.
		bundle.putString("childrens", node.toString());

		Message message = new Message();
		message.setData(bundle);

		// Goes through the handler passed to the SectionStatAdapter constructor.
		adapter.handler.sendMessage(message);
	}

}
