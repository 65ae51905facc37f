/*
 * Opens the detail screen for a tapped row of the read list. Money, receiptId and status are taken
 * from its JSON entry and passed along with OpenType 1 and an empty taskId.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MyReadReimburse - ListView Item点击监听器
 *
 * 功能说明：
 * - 点击报销项进入报销详情页面
 * - 传递报销单信息
 */
class ReadReimburseItemClickListener implements AdapterView.OnItemClickListener {
    final MyReadReimburse activity;

    ReadReimburseItemClickListener(MyReadReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos,
            long id) {
        try {
            Bundle b = new Bundle();
            // pos is shifted by one against dataArray, so list position 1 reads entry 0. An index
            // with no entry, or a missing key, throws JSONException, which is only logged, so
            // nothing opens.
            JSONObject jobj = activity.dataArray.getJSONObject(pos - 1);
            int receiptType = jobj.getInt("receiptType");
            b.putString("totalMoney", jobj.getString("money"));
            b.putString("receiptId", jobj.getString("receiptId"));
            b.putInt("OpenType", 1);
            b.putString("taskId", "");
            b.putString("operate", jobj.getString("status"));
            Intent intent;
            // receiptType 1 selects MainReimburseDetail; every other value selects
            // OtherReimburseDetail.
            if (1 == receiptType) {
                intent = new Intent(activity, MainReimburseDetail.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                intent = new Intent(activity, OtherReimburseDetail.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            intent.putExtras(b);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
