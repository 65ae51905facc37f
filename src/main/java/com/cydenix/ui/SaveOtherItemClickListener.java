/*
 * Save button of the extra-expense item form. It hides the keyboard, and only after validateInput
 * passes it packs money, count, use type and use type id into JSON with items_index 1. It then
 * copies the note and cost-nature fields onto the screen and finishes with the JSON text as the
 * result.
 */
package com.cydenix.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class SaveOtherItemClickListener implements View.OnClickListener {

	final AddOtherReimburseItems items;
	
	SaveOtherItemClickListener(AddOtherReimburseItems items) {
		this.items = items;
	}
	
	@Override
	public void onClick( View v ) {
		items.hideSoftInput(items.okButton);
		if (items.validateInput()) {

			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("items_index", 1);
				jsonObject.put("money", items.moneyEdit.getText().toString().trim());
				jsonObject.put("money_counts", items.moneyCountsEdit.getText().toString().trim());
				jsonObject.put("usetype", items.useTypeText.getText().toString().trim());
				jsonObject.put("usetypeid", items.useTypeIdText.getText().toString().trim());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			items.outNote=items.noteEdit.getText().toString();
			items.costNature=items.costNatureText.getText().toString().trim();
			items.costNatureId=items.costNatureIdText.getText().toString().trim();
			items.finishWithResult(jsonObject.toString());
		}
	}

}
