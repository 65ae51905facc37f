/*
 * Turns a tap on a budget row's expand icon into a Message whose Bundle holds the row's whole JSON
 * node as a string, and sends it to the adapter's handler.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import org.json.JSONObject;

class BudgetClickListener implements android.view.View.OnClickListener {

	private final JSONObject node;

	final BudgetAdapter adapter;

	BudgetClickListener(BudgetAdapter adapter, JSONObject node) {
		this.adapter = adapter;
		this.node = node;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		// The complete node is serialized, not only its child array, so the receiver must parse it
		// and read "childrens" itself.
		bundle.putString("childrens", node.toString());

		Message message = new Message();
		message.setData(bundle);

		// Uses the handler passed to the BudgetAdapter constructor.
		adapter.handler.sendMessage(message);
	}

}
