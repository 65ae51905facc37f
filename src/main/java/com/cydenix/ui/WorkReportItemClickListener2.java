/*
 * Opens WorkReport for the tapped row, passing the row's id as taskId and OpenType 1.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class WorkReportItemClickListener2 implements AdapterView.OnItemClickListener {
    final AllWorkReport owner;

    WorkReportItemClickListener2(AllWorkReport owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        try {
            // List positions run one ahead of dataArray, so position 1 reads element 0. A position
            // with no element, such as 0, raises JSONException, which is caught below, so nothing
            // opens.
            JSONObject infoObject = owner.dataArray.getJSONObject(arg2 - 1);
            String id = infoObject.getString("id");
            Intent intent = new Intent(owner, WorkReport.class);
            Bundle b = new Bundle();
            b.putString("taskId", id);
            b.putInt("OpenType", 1);
            intent.putExtras(b);
            owner.startActivity(intent);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
