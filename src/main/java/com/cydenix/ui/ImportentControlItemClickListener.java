/*
 * Opens ImptControlDetail for the tapped row of ImportentControlActivity's dataArray, passing that
 * row's mcId in the intent extras.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;

class ImportentControlItemClickListener implements AdapterView.OnItemClickListener {

	final ImportentControlActivity activity;

	ImportentControlItemClickListener(ImportentControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String mcId = null;
		try {
			// Row positions are one ahead of dataArray: position 1 reads element 0, and position 0
			// gives index -1, which getJSONObject rejects with JSONException.
			mcId = activity. dataArray.getJSONObject(position - 1).getString(
					"mcId");
			Intent intent = new Intent(activity, ImptControlDetail.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			Bundle bundle = new Bundle();
			bundle.putString("mcId", mcId);
			
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
			// A bad row or missing mcId is only logged, and no screen is opened.
			Log.e(ImportentControlActivity.TAG, "json解析出错： "+e.getMessage());
		}

	}

}
