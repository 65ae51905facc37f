/*
 * Handles the Volley reply listing departments and their users for ConditionLLPersonOfProcess.
 * After progress is hidden, a "success" of "true" walks each department entry. Each user's trimmed
 * id and name are copied into the owner's selectedItems and saved as a smart condition of the
 * owner's scType, and refreshState runs after the walk. A failed reply or a top-level parse error
 * unchecks myDeptCheckBox and shows a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.ralritor.net.AppDataDao;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载部门下的用户列表 响应事件
 */
class LoadUsersListener implements Listener<JSONObject> {
	
	/**
	 * Decides the last argument passed to saveSmartCondition: 0 when true, 1 when false.
	 */
	private boolean m_multiSelect;
	final ConditionLLPersonOfProcess owner;
	
	public LoadUsersListener(ConditionLLPersonOfProcess owner, boolean multiSelect) {
		this.owner = owner;
		m_multiSelect = multiSelect;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleUsers(response);
	}

	public void handleUsers(JSONObject result) {
		owner.dismissProgress();

		String currentUserId = DefaultApplication.readString("User_Info", "userId");

		try {
			String success = result.getString("success");
			if(success.equals("true")){
				JSONArray dataList = result.getJSONArray("data");
				JSONArray jsonArrayUser;
				JSONObject jsonData;
				for(int i = 0; i < dataList.length(); i++){
					// A malformed department entry is logged and skipped, so the remaining
					// departments are still processed and refreshState still runs.
					try {
						jsonData = dataList.getJSONObject(i);

						String deptId = jsonData.getString("deptId");
						String deptName = jsonData.getString("deptName");

						jsonArrayUser = jsonData.getJSONArray("user");

						// Sized to the current department's user count and replaced for each
						// department, so after the loop it holds only the last department's users.
						owner.selectedItems = new String[jsonArrayUser.length()][2];
						JSONObject user = null;
						for(int j = 0; j < jsonArrayUser.length(); j++){
							user = jsonArrayUser.getJSONObject(j);
							String userId = user.getString("userId").toString().trim();
							String userName = user.getString("userName").toString().trim();

							boolean selected = userId.equals(currentUserId);

							owner.selectedItems[j][0] = userId;
							owner.selectedItems[j][1] = userName;

							if(m_multiSelect){
								AppDataDao.saveSmartCondition(userId, userName, owner.scType, 0);
							}
							else {
								AppDataDao.saveSmartCondition(userId, userName, owner.scType, 1);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				owner.refreshState();
			}
			else{
				// Unchecks myDeptCheckBox before showing the server's message.
				owner.myDeptCheckBox.setChecked(false);
				owner.showToast(result.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.myDeptCheckBox.setChecked(false);
			owner.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
}
