/*
 * Opens the remarks form for a tapped employee with request code 299, but only when the row's
 * isSet is "1" and both name and id are non-empty.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class PfcDetailMainItemClickListener implements AdapterView.OnItemClickListener {
	final PfcDetailMain main;

	PfcDetailMainItemClickListener(PfcDetailMain outer) {
		this.main = outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String userId = "";
		String userName = "";
		String isSet = "0";
		// Keys are read in the order userId, userName, isSet; a missing key stops the reads, which
		// leaves isSet "0" and gives the not-set toast.
		try {
			JSONObject jsonObject = main.dataArray.getJSONObject(position);
			userId = jsonObject.getString("userId");
			userName = jsonObject.getString("userName");
			isSet = jsonObject.getString("isSet");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (!isSet.equals("1")) {
			main.showToast("此员工未设置过评价指标，请先设置", Toast.LENGTH_SHORT);
			return;
		}
		// Reached only with isSet "1", so every key was read; this branch catches empty name or id
		// values.
		if (!userName.equals("") && !userId.equals("")) {
			Intent intent = new Intent(main, Remarkon_Mainform.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putString("userName", userName);
			bundle.putString("userId", userId);
			intent.putExtras(bundle);
			main.startActivityForResult(intent, 299);
		} else {
			main.showToast("员工信息错误，请联系管理员", Toast.LENGTH_SHORT);
		}

	}
}
