/*
 * Handler for whole-department picks in the receiver picker. It scans the raw deptData array for
 * the department whose deptId matches the message and walks that department's user array. New
 * users are gathered into one RecordSet that is inserted in a single call after the loop, while
 * removals are deleted one by one inside the loop. The receiver text is redrawn at the end
 * whatever the type.
 */
package com.ralritor.ui.email;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RcvPersonDeptUserHandler extends Handler {

	final Email_RcvPerson person;

	RcvPersonDeptUserHandler(Email_RcvPerson person) {
		this.person = person;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		String deptId = data.getString("deptId");
		int type = data.getInt("type");
		RecordSet receivers = new RecordSet();
		// type 0 adds every not yet chosen user of the department, type 1 removes all of them
		try {
			for (int i = 0; i < person.deptData.length(); i++) {
				JSONObject deptJson = person.deptData.getJSONObject(i);
				if (deptJson.getString("deptId").equals(deptId)) {
					JSONArray userJsonArray = deptJson.getJSONArray("user");
					for (int j = 0; j < userJsonArray.length(); j++) {
						JSONObject userJson = userJsonArray.getJSONObject(j);
						String userId = userJson.getString("userId");
						// Users already stored as receivers are not added to the RecordSet, so a
						// type 0 pick does not insert them twice.
						if (AppDataDao.queryEmailRcvPersonByUserid(userId).getCount() <= 0) {
							// Each new user becomes one row keyed by its index j in the
							// department's user array.
							receivers.put(j, "deptId", deptJson.getString("deptId"));
							receivers.put(j, "deptName", deptJson.getString("deptName"));
							receivers.put(j, "userid", userId);
							receivers.put(j, "username", userJson.getString("userName"));
							receivers.put(j, "account", userJson.getString("account"));
						}
						if (type == 1) {
							AppDataDao.deleteEmailRcvPerson(userId);
						}
					}
					// The scan stops at the first department whose deptId matches; a later entry
					// with the same id is not read.
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (type == 0) {
			AppDataDao.insertEmailRcvPersons(receivers);
		}
		person.updateSelectedText();
	}
}
