/*
 * Opens the detail screen for a tapped row. It reads that row's JSON from the document's listData
 * and copies money and receiptId into the extras. The detail activity is chosen by receiptType.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class DealItemClickListener implements AdapterView.OnItemClickListener {
    final MyDealDocument document;

    DealItemClickListener(MyDealDocument document) {
        this.document = document;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
          Bundle bundle = new Bundle();
            // Positions run one ahead of the data index, so position 1 reads listData index 0. A
            // missing row or key throws JSONException, which is only logged, and nothing opens.
            JSONObject json = document.listData.getJSONObject(position - 1);
            int receiptType = json.getInt("receiptType");
            bundle.putString("totalMoney", json.getString("money"));
            bundle.putString("receiptId", json.getString("receiptId"));
            bundle.putInt("OpenType", 1);
            bundle.putString("taskId", "");
            bundle.putString("operate", "");
            Intent intent;
            // receiptType 1 opens MainReimburseDetail and any other value opens
            // OtherReimburseDetail. Both receive the same bundle, with OpenType 1 and empty taskId
            // and operate.
            if(1 == receiptType) {
                intent = (new Intent(document, MainReimburseDetail.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                intent = (new Intent(document, OtherReimburseDetail.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            intent.putExtras(bundle);
            document.startActivity(intent);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
