/*
 * Handles the JSON reply listing departments and their users for a Show_Person screen. The users
 * of every department are flattened into one array of deptName, userId, userName and portrait
 * objects. That array is merged with the screen's personsJson and shown. An empty reply re-shows
 * the people already loaded, or shows a toast when there are none. A false success flag or
 * malformed JSON also ends in a toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.galvotec.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PersonListListener2 implements Response.Listener<JSONObject>{
	final Show_Person person;
	PersonListListener2(Show_Person person){
		this.person=person;
	}
	@Override
	public void onResponse(JSONObject arg0) {
		handlePersonResponse(arg0);
	}
	
	public void handlePersonResponse(JSONObject response){
		person.dismissProgress();
		try {
			if(response.getString("success").equals("true")){
			JSONArray listArray=response.getJSONArray("data");
			if(listArray.length()>0){
				// For example, two departments with 2 and 3 users give five flat entries, and each
				// entry repeats its department's name.
				JSONArray personArray = new JSONArray();
				for (int i = 0; i < listArray.length(); i++) {
					JSONObject currentJson = listArray.getJSONObject(i);

					JSONArray personList = currentJson.getJSONArray("users");
					for (int j = 0; j < personList.length(); j++) {
						// This local object shadows the person field inside the inner loop. The
						// field is used again only after both loops end.
						JSONObject person = personList.getJSONObject(j);

						JSONObject json = new JSONObject();
						json.put("deptName",
								currentJson.getString("deptName"));
						json.put("userId", person.getString("userId"));
						json.put("userName", person.getString("userName"));
						json.put("portrait", person.getString("portrait"));
						personArray.put(json);
					}
				}
				// personsJson is replaced by the result of mergeArrays, and that result is what
				// gets displayed.
				person.personsJson=JsonUtils.mergeArrays(person.personsJson, personArray);
				person.showPersons(person.personsJson);
			}else{
				// A null or empty personsJson means nothing was ever loaded, so the user gets a
				// toast instead of an empty list.
				if(person.personsJson==null || person.personsJson.length()<=0){
					person.showToast("未查到相关数据，请联系管理员", Toast.LENGTH_SHORT);
				}else{
					person.showPersons(person.personsJson);
				}
			}
			}else{
				person.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}	
		} catch (JSONException e) {
			Log.d("获取部门员工报错",e.getMessage());
			e.printStackTrace();
			person.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
		}
	}
}
