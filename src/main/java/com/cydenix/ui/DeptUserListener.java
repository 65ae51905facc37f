/*
 * Handles the server reply that lists departments with their users. On success it stores every
 * user as a smart condition of type 2, copies the users into the owner's selectedIds and asks the
 * owner to refresh. On a failure reply or bad JSON it unchecks the owner's department checkbox and
 * shows a toast. onResponse only casts the reply and forwards it to handleResponse.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.ralritor.net.AppDataDao;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeptUserListener implements Listener{

	final ChooseByLLPerson owner;
	/**
	 * Picks the last argument given to AppDataDao.saveSmartCondition for every user: 0 when true,
	 * 1 when false.
	 */
	private boolean checked;
	
	public DeptUserListener(ChooseByLLPerson ownner,boolean checked){
		this.owner = ownner;
		this.checked = checked;
	}
	
	
	@Override
	public void onResponse(Object arg0) {
		handleResponse((JSONObject)arg0);	
	}
	
	public void handleResponse(JSONObject response){
		// The progress indicator is closed first, so it goes away on every path, including parse
		// failures.
		owner.dismissProgress();
		String currentUserId=DefaultApplication.readString("User_Info", "userId");
		try{
			if(response.getString("success").equals("true")){
				JSONArray items=response.getJSONArray("data");
                for(int i=0;i<items.length();i++) {
                	// A malformed department is skipped on its own; the remaining departments are
                	// still processed and refreshState still runs afterwards.
                	try{
                		JSONObject item = items.getJSONObject(i);
                    	String deptId = item.getString("deptId");
                    	String deptName = item.getString("deptName");
                        JSONArray users = item.getJSONArray("user");
                        // The array is reallocated for each department, so after the loop
                        // selectedIds holds only the users of the last department that parsed; a
                        // department with two users gives a 2 by 2 array of id and name pairs.
                        owner.selectedIds = new String[users.length()][2];
                        for (int j = 0; j < users.length(); j++) {
                            JSONObject user = users.getJSONObject(j);
                            String userId = user.getString("userId").toString().trim();
                            String userName = user.getString("userName").toString().trim();
                            if(userId.equals(currentUserId)){
                            }
                            owner.selectedIds[j][0] = userId;
                            owner.selectedIds[j][1] = userName;
                            if(checked){
                            	AppDataDao.saveSmartCondition(userId, userName, 2, 0);
                            }else{
                            	AppDataDao.saveSmartCondition(userId, userName, 2, 1);
                            }
                        }
                	}catch(JSONException e1){
                		e1.printStackTrace();
                	}
                }
                owner.refreshState();
			}else{
				owner.myDeptCheckBox.setChecked(false);
				owner.showToast(response.getString("message"),Toast.LENGTH_SHORT);
			}
		}catch(JSONException e){
			e.printStackTrace();
			owner.myDeptCheckBox.setChecked(false);
			owner.showToast("查询数据失败，请联系管理员",Toast.LENGTH_SHORT);
		}
	}

}
