/*
 * Handles the Save tap on the reimbursement item edit screen. It always hides the keyboard. Only
 * when the screen's validateInput passes does it pack the money, count and use-type fields into a
 * JSON string, copy the note and cost-nature fields back onto the screen, and pass the JSON to
 * finishWithResult.
 */
package com.cydenix.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class AddOtherReimburseItemsSaveClickListener implements View.OnClickListener {
	final AddOtherReimburseItemsModify addOtherReimburseItemsModify;
	AddOtherReimburseItemsSaveClickListener(AddOtherReimburseItemsModify modify) {
		this.addOtherReimburseItemsModify = modify;
	}
	@Override
	public void onClick(View v) {
		// The keyboard is hidden before validation, so it closes on every tap, including taps
		// where the input is rejected.
		addOtherReimburseItemsModify.hideSoftInput(addOtherReimburseItemsModify.okButton);
		if(addOtherReimburseItemsModify.validateInput()) {
			JSONObject info=new JSONObject();
			try {
				// items_index is always 1 here, and every value is stored as a trimmed string, not
				// a number.
				info.put("items_index", 1);
				info.put("money",addOtherReimburseItemsModify.moneyEdit.getText().toString().trim());
				info.put("money_counts", addOtherReimburseItemsModify.moneyCountsEdit.getText().toString().trim());
				info.put("usetype", addOtherReimburseItemsModify.useTypeText.getText().toString().trim());
				info.put("usetypeid", addOtherReimburseItemsModify.useTypeIdText.getText().toString().trim());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The note is kept untrimmed while the cost-nature fields are trimmed, and all three
			// go onto the screen's fields rather than into the JSON.
			addOtherReimburseItemsModify.outNote=addOtherReimburseItemsModify.noteEdit.getText().toString();
			addOtherReimburseItemsModify.costNature=addOtherReimburseItemsModify.costNatureText.getText().toString().trim();
			addOtherReimburseItemsModify.costNatureId=addOtherReimburseItemsModify.costNatureIdText.getText().toString().trim();
			addOtherReimburseItemsModify.finishWithResult(info.toString());
		}
	}
}
