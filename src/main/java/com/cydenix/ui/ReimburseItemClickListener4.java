/*
 * Opens the detail screen for a tapped document row of AllDocument. The row's JSON gives the
 * receipt type, amount and receipt id. Type 1 opens MainReimburseDetail and any other type opens
 * OtherReimburseDetail, with both getting the same bundle.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class ReimburseItemClickListener4 implements AdapterView.OnItemClickListener {

    final AllDocument document;

    ReimburseItemClickListener4(AllDocument document) {
        this.document = document;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        try {
            Bundle bundle = new Bundle();
            // The list position is one ahead of the array index, so position 1 reads entry 0.
            // Position 0 gives index -1, which throws JSONException and is only logged.
            JSONObject clickData = document.documentArray.getJSONObject(position - 1);
            int reimburseTypeId = clickData.getInt("receiptType");
            String totalMoney = clickData.getString("money");
            String reimburseId = clickData.getString("receiptId");

            bundle.putString("totalMoney", totalMoney);
            bundle.putString("receiptId", reimburseId);
            // OpenType 1, an empty taskId and an empty operate are passed alike to either detail
            // screen.
            bundle.putInt("OpenType", 1);
            bundle.putString("taskId", "");
            bundle.putString("operate", "");

            Intent openIntent = null;
            if (1 == reimburseTypeId) {
                openIntent = new Intent(document, MainReimburseDetail.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                openIntent = new Intent(document,
                        OtherReimburseDetail.class).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            openIntent.putExtras(bundle);
            document.startActivity(openIntent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
