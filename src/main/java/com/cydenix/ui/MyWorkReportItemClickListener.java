/*
 * Opens the tapped work report, passing its id under "taskId" and open type 1.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;

class MyWorkReportItemClickListener implements AdapterView.OnItemClickListener {
	final MyWorkReport owner;

	MyWorkReportItemClickListener(MyWorkReport owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// The list position is one above the array index, so tapping position 3 reads
			// reportArray element 2. A bad index or a missing id is only logged.
			String taskId = this.owner.reportArray.getJSONObject(position - 1).getString("id");
			Intent intent = new Intent(this.owner, WorkReport.class);
			Bundle bundle = new Bundle();
			bundle.putString("taskId", taskId);
			bundle.putInt("OpenType", 1);
			intent.putExtras(bundle);
			this.owner.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
