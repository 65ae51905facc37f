/*
 * Opens the edit screen for a tapped reimbursement item. It reads the item JSON at the tapped
 * position, copies the form's current note and cost-nature name and id into OtherReimburseModify's
 * fields, and sends them with the bills and the item itself in a bundle to
 * AddOtherReimburseItemsModify, whose result returns under request code 88.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class OtherReimburseModifyItemClickListener implements
		AdapterView.OnItemClickListener {
	final OtherReimburseModify modify;

	OtherReimburseModifyItemClickListener(OtherReimburseModify modify) {
		this.modify = modify;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			final int position, long id) {
		JSONObject item;
		try {
			// getJSONObject throws JSONException when the index holds no object, which skips the
			// launch and only prints the stack trace.
			item = modify.reimburseItems.getJSONObject(position);
			modify.outNote = modify.noteInput.getText().toString();
			modify.outNote = modify.noteInput.getText().toString();
			modify.costNatureName = modify.costNatureView.getText().toString()
					.trim();
			modify.costNatureIdValue = modify.costNatureIdView.getText()
					.toString().trim();
			Bundle bundle = new Bundle();
			// items_index is one-based: position 0 is sent as 1, position 4 as 5.
			bundle.putInt("items_index", position + 1);
			bundle.putString("costnature", modify.costNatureName);
			bundle.putString("costnatureid",
					modify.costNatureIdValue);
			bundle.putString("outNote", modify.outNote);
			bundle.putString("billData", modify.bills.toString());
			bundle.putString("srcJsonObject", item.toString());
			Intent intent = new Intent(modify,
					AddOtherReimburseItemsModify.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			modify.startActivityForResult(intent, 88);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
}
