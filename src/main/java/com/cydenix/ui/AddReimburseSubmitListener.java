/*
 * Handles the confirm click on the reimbursement item form. Once the owner's validate() passes, it
 * reads every cost and count field, trims each one, and packs them into one JSON object with
 * items_index fixed at 1. The outing place and the note are stored on the owner rather than in the
 * JSON. The JSON text is then handed to finishWithResult.
 */
package com.cydenix.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

// 校验通过后把费用明细组成 JSON 结果返回。
class AddReimburseSubmitListener implements android.view.View.OnClickListener {

    /**
     * Screen whose edit fields supply the values and which receives the result.
     */
    final AddMainReimburseItemsModify owner;

    AddReimburseSubmitListener(AddMainReimburseItemsModify addmainworkreportitemsmodify) {
        owner = addmainworkreportitemsmodify;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before validation.
        owner.hideSoftInput(owner.okButton);
        // When validate() returns false the click does nothing more, so no result is set and the
        // screen stays open.
        if (owner.validate()) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Values are stored as trimmed strings, not numbers, so a blank field becomes an
                // empty string; for example, "  12.5 " is stored as "12.5".
                jsonObject.put("items_index", 1);
                jsonObject.put("begindate", owner.beginDateEdit.getText().toString().trim());
                jsonObject.put("enddate", owner.endDateEdit.getText().toString().trim());
                jsonObject.put("beginplace", owner.beginPlaceEdit.getText().toString().trim());
                jsonObject.put("endplace", owner.endPlaceEdit.getText().toString().trim());
                jsonObject.put("mealcost", owner.mealCostEdit.getText().toString().trim());
                jsonObject.put("hotelcost", owner.hotelCostEdit.getText().toString().trim());
                jsonObject.put("servecost", owner.serveCostEdit.getText().toString().trim());
                jsonObject.put("planecost", owner.planeCostEdit.getText().toString().trim());
                jsonObject.put("trafficcost", owner.trafficCostEdit.getText().toString().trim());
                jsonObject.put("othercost", owner.otherCostEdit.getText().toString().trim());
                jsonObject.put("mealcost_counts", owner.mealCountEdit.getText().toString().trim());
                jsonObject.put("hotelcost_counts", owner.hotelCountEdit.getText().toString().trim());
                jsonObject.put("servecost_counts", owner.serveCountEdit.getText().toString().trim());
                jsonObject.put("planecost_counts", owner.planeCountEdit.getText().toString().trim());
                jsonObject.put("trafficcost_counts", owner.trafficCountEdit.getText().toString().trim());
                jsonObject.put("othercost_counts", owner.otherCountEdit.getText().toString().trim());
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
            // Assigned before finishWithResult runs, so the owner already holds them when the JSON
            // result is handed over; unlike the JSON values, they are not trimmed.
            owner.outPlace = owner.outPlaceEdit.getText().toString();
            owner.outNote = owner.noteEdit.getText().toString();
            owner.finishWithResult(jsonObject.toString());
        }
    }

}
