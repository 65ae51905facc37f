/*
 * Row-click listener for the reimbursement list. It reads the clicked row's JSON and packs its
 * total money, receipt id and status, plus a fixed OpenType and taskId, into a Bundle. It opens
 * MainReimburseDetail for receiptType 1 and OtherReimburseDetail for any other type.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class ReimburseItemClickListener5 implements AdapterView.OnItemClickListener {
    final AllReimburse reimburseActivity;

    ReimburseItemClickListener5(AllReimburse activity) {
        reimburseActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            Intent intent;
            Bundle bundle = new Bundle();
            // the list's first row is the pull-to-refresh header
            JSONObject jsonObject = this.reimburseActivity.dataArray.getJSONObject(position - 1);
            int type = jsonObject.getInt("receiptType");
            bundle.putString("totalMoney", jsonObject.getString("money"));
            bundle.putString("receiptId", jsonObject.getString("receiptId"));
            // Every open from this list sends OpenType 1 and an empty taskId.
            bundle.putInt("OpenType", 1);
            bundle.putString("taskId", "");
            bundle.putString("operate", jsonObject.getString("status"));
            if (1 == type) {
                // CLEAR_TOP reuses an existing detail screen in the back stack and drops the
                // screens above it.
                intent = new Intent(this.reimburseActivity, MainReimburseDetail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                intent = new Intent(this.reimburseActivity, OtherReimburseDetail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            intent.putExtras(bundle);
            this.reimburseActivity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
