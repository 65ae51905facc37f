/*
 * Item-click handler for the approval list. It reads the clicked row from loadedItems and opens
 * SingleApprovedActivity with that row's status, recordId and processInstanceId, and with OpenType
 * set to 1.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class ApprovedDetailItemClickListener implements AdapterView.OnItemClickListener {
    final ApprovedDetail owner;

    ApprovedDetailItemClickListener(ApprovedDetail activity) {
        this.owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The list position is shifted down by one to index loadedItems, so position 1 reads
            // the first loaded row.
            JSONObject row = owner.loadedItems.getJSONObject(position - 1);
            Bundle bundle = new Bundle();
            bundle.putInt("OpenType", 1);
            bundle.putString("operate", row.getString("status"));
            bundle.putString("taskId", "");
            bundle.putString("recordId", row.getString("recordId"));
            bundle.putString("processInstanceId", row.getString("processInstanceId"));
            bundle.putString("definitionId ", "");
            Intent it = new Intent(owner, SingleApprovedActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            it.putExtras(bundle);
            owner.startActivity(it);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
