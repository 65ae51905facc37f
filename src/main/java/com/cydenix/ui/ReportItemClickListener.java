package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;

/**
 * Opens the tapped report.
 */
class ReportItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ImptReport owner;
	ReportItemClickListener(ImptReport _owner){
		owner = _owner;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		String reportId = null;
		try {
			// The position is offset by one from the array index. A JSONException leaves reportId
			// null, and WorkReport is then not opened.
			reportId = owner.reportArray.getJSONObject(arg2-1).getString("reportId");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		
        Bundle bundle = new Bundle();
        bundle.putInt("OpenType", 1);
        // The report id travels under the "taskId" key, with OpenType 1.
        bundle.putString("taskId", reportId);
		Intent intent = new Intent(owner, WorkReport.class).addFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		owner.startActivity(intent);
	}
}
