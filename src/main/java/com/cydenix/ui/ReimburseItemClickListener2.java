/*
 * Opens an existing detail item for editing when a list row is tapped. It uses the same bundle
 * keys and request code 88 as AddItemClickListener2, but passes the item's JSON and its number.
 * Both the add path and the edit path therefore return through one result branch.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class ReimburseItemClickListener2 implements AdapterView.OnItemClickListener {
    final MainReimburseModify reimburseModify;

    ReimburseItemClickListener2(MainReimburseModify mainReimburseModify) {
        this.reimburseModify = mainReimburseModify;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The row position indexes reimburseItems directly, so rows must follow the array's
            // order. An out-of-range position throws JSONException and nothing opens.
            JSONObject srcObject = reimburseModify.reimburseItems.getJSONObject(position);
            // 对传值进行封装
            reimburseModify.sourceText = reimburseModify.outPlaceEdit.getText().toString();
            reimburseModify.tempText = reimburseModify.noteEdit.getText().toString();
            Bundle bundle = new Bundle();
            // Positions are zero-based and item numbers one-based, so tapping the first row sends
            // 1.
            bundle.putInt("items_index", position + 1);
            bundle.putString("outPlace", reimburseModify.sourceText);
            bundle.putString("outNote", reimburseModify.tempText);
            bundle.putString("billData", reimburseModify.billData.toString());
            bundle.putString("srcJsonObject", srcObject.toString());
            Intent intent = new Intent(reimburseModify, AddMainReimburseItemsModify.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            reimburseModify.startActivityForResult(intent, 88);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
