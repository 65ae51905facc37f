/*
 * Opens the detail screen for a tapped document row. documentId and status are read from the
 * activity's dataArray and passed to DocumentDetail as busDocumentId and operate. The task and
 * process fields are left empty, and OpenType is set to 1.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class DocumentItemClickListener implements AdapterView.OnItemClickListener {
	private final OfficialDocumentActivity activity;
	DocumentItemClickListener(OfficialDocumentActivity activity_){
		activity=activity_;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		try {
			// the list's first row is the header, so data rows start at 1
			JSONObject json=activity.dataArray.getJSONObject(position-1);
			String busDocumentId=json.getString("documentId");
			String status=json.getString("status");
			Intent intent=new Intent(activity, DocumentDetail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle=new Bundle();
			bundle.putString("taskId", "");
			bundle.putString("busDocumentId", busDocumentId);
			bundle.putString("processDefinitionId", "");
			bundle.putString("processInstanceId", "");
			bundle.putString("recordId", "");
			bundle.putString("operate", status);
			bundle.putInt("OpenType",1);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} catch (JSONException e) {
			// A row without documentId or status, or a position outside dataArray, throws
			// JSONException. It is logged and nothing opens.
			e.printStackTrace();
			Log.e(OfficialDocumentActivity.TAG, "json解析出错： "+e.getMessage());
		}
	}
}
