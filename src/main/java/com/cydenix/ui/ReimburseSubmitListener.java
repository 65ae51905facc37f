/*
 * Submits one reimbursement item. Once validateInput accepts the form, it copies every date,
 * place, cost and count field into one JSON object. It then saves the out place and note on the
 * screen object and finishes with the JSON text as the result.
 */
package com.cydenix.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class ReimburseSubmitListener implements View.OnClickListener {
    final AddMainReimburseItems items;

    ReimburseSubmitListener( AddMainReimburseItems items){
        this.items = items;
    }
	@Override
	public void onClick(View v) {
		// The keyboard is hidden before validation; if validation fails nothing else runs here.
		items.hideSoftInput(items.okButton);
		if (items.validateInput()) {
			JSONObject rootObj = new JSONObject();
			try {
				// items_index is fixed at 1 for every item built here.
				rootObj.put("items_index", 1);
				// All values are stored as trimmed strings, not numbers, e.g. a cost typed as "
				// 12.50 " becomes "12.50".
				rootObj.put("begindate", items.beginDateEdit.getText().toString().trim());
				rootObj.put("enddate", items.endDateEdit.getText().toString().trim());
				rootObj.put("beginplace", items.beginPlaceEdit.getText().toString().trim());
				rootObj.put("endplace", items.endPlaceEdit.getText().toString().trim());
				rootObj.put("mealcost", items.mealCostEdit.getText().toString().trim());
				rootObj.put("hotelcost", items.hotelCostEdit.getText().toString().trim());
				rootObj.put("servecost", items.serveCostEdit.getText().toString().trim());
				rootObj.put("planecost", items.planeCostEdit.getText().toString().trim());
				rootObj.put("trafficcost", items.trafficCostEdit.getText().toString().trim());
				rootObj.put("othercost", items.otherCostEdit.getText().toString().trim());
				rootObj.put("mealcost_counts", items.mealCountEdit.getText().toString().trim());
				rootObj.put("hotelcost_counts", items.hotelCountEdit.getText().toString().trim());
				rootObj.put("servecost_counts", items.serveCountEdit.getText().toString().trim());
				rootObj.put("planecost_counts", items.planeCountEdit.getText().toString().trim());
				rootObj.put("trafficcost_counts", items.trafficCountEdit.getText().toString().trim());
				rootObj.put("othercost_counts", items.otherCountEdit.getText().toString().trim());	
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Unlike the JSON fields, outPlace and outNote are not trimmed, and they are kept on
			// the object rather than in the JSON.
			items.outPlace = items.outPlaceEdit.getText().toString();
			items.outNote = items.noteEdit.getText().toString();
			// The two fields above are set before this call, so they already hold the entered text
			// when finishWithResult runs.
			items.finishWithResult(rootObj.toString());
		}		
	}

}
