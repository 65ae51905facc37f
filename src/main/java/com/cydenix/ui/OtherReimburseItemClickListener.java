/*
 * Opens a tapped item from the list for editing. It sends the item's JSON with the form's current
 * cost nature, its ID and the note to AddOtherReimburseItems, using request code 88 like the add
 * button.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报销明细ListView的单击事件处理类
 */
class OtherReimburseItemClickListener implements AdapterView.OnItemClickListener {

	final OtherReimburse reimburse;

	OtherReimburseItemClickListener(OtherReimburse reimburse) {
		this.reimburse = reimburse;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
		try {
			// The row position indexes items directly, so the list must keep the same order. An
			// out-of-range position throws JSONException, which is only logged.
			JSONObject itemobj = reimburse.items.getJSONObject(index);
			reimburse.note = reimburse.noteInput.getText().toString();
			reimburse.note = reimburse.noteInput.getText().toString();
			reimburse.costNature = reimburse.costNatureView.getText().toString().trim();
			reimburse.costNatureId = reimburse.costNatureIdView.getText().toString().trim();
			Bundle bundle = new Bundle();
			// items_index is 1-based: tapping the first row sends 1.
			bundle.putInt("items_index", index + 1);
			bundle.putString("costnature", reimburse.costNature);
			bundle.putString("costnatureid", reimburse.costNatureId);
			bundle.putString("outNote", reimburse.note);
			bundle.putString("srcJsonObject", itemobj.toString());
			Intent newItemIntent = new Intent(reimburse, AddOtherReimburseItems.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			newItemIntent.putExtras(bundle);
			reimburse.startActivityForResult(newItemIntent, 88);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
