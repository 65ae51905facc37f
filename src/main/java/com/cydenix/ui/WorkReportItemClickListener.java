/*
 * Opens the WorkReport detail page for a tapped row, passing the row's id as taskId with OpenType
 * 1.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class WorkReportItemClickListener implements AdapterView.OnItemClickListener {

    final LLWorkReport owner;

    WorkReportItemClickListener(LLWorkReport owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject report = null;
        try {
            // The position is shifted down by one before indexing reportArray, so position 1 reads
            // element 0; position 0 asks for index -1, which throws JSONException and is only
            // logged.
            report = owner.reportArray.getJSONObject(position-1);
            String id1 = report.getString("id");

            //打开 日志详情
            Intent intent = new Intent(owner,WorkReport.class);
            Bundle bundle = new Bundle();
            bundle.putString("taskId", id1);
            bundle.putInt("OpenType", 1);
            intent.putExtras(bundle);
            owner.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
