/*
 * Opens the editor that matches a tapped draft in Draft_Center. The draft's type selects the
 * activity, and its id is stored in pendingObjectId and passed on as drafId. Every editor that is
 * opened is started for result with request code 299.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

// Referenced classes of package com.ralritor.ui:
//			Draft_Center

class DraftItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final Draft_Center owner;

	DraftItemClickListener(Draft_Center draftcenter) {
		super();
		owner = draftcenter;
	}

	public void onItemClick(AdapterView adapterview, View view, int position, long id) {
		JSONObject jsonobject;
		try {
			// The position is shifted down by one, so position 1 reads drafts index 0. Position 0
			// gives index -1, which getJSONObject rejects with a JSONException that is only
			// logged.
			jsonobject = owner.drafts.getJSONObject(position - 1);
			String s = jsonobject.getString("type");
			owner.pendingObjectId = jsonobject.getString("id");
			Intent intent = null;
			Bundle bundle = new Bundle();
			bundle.putString("type", s);
			bundle.putString("drafId", owner.pendingObjectId);
			if (s.equals("1")) {
				intent = new Intent(owner, SendTaskActivity.class);
			} else if (s.equals("2")) {
				// For type 2, reportType k is offset by 12 into filetype, so k 3 gives 15.
				// reportType 6 opens SendTempReportActivity and all other values open
				// SendReportActivity.
				int k = jsonobject.getInt("reportType");
				bundle.putInt("filetype", k + 12);
				bundle.putString("maintitle", owner.draftTypeName(k));
				if (k == 6)
					intent = new Intent(owner, SendTempReportActivity.class);
				else
					intent = new Intent(owner, SendReportActivity.class);
			} else if (s.equals("3"))
				intent = new Intent(owner, SendSuggest.class);
			// A type other than 1, 2 or 3 leaves intent null, so nothing is started.
			if (intent != null) {
				intent.putExtras(bundle);
				owner.startActivityForResult(intent, 299);
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
	}
}
