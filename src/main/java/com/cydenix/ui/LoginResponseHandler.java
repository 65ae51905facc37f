/*
 * Processes the JSON reply to a login request. When success is "true" and data is not empty, it
 * stores the first entry's token, user, department and organization ids, permission flags, profile
 * fields and video record time through DefaultApplication.saveString. It then goes straight to the
 * main screen or first shows a device-registration prompt, depending on serialNumberData. Any
 * other reply ends in a toast. The progress indicator is dismissed before any parsing.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.qcremote.DefaultApplication;
import com.galvotec.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler implements Response.Listener {

	final Login login;
	
	LoginResponseHandler(Login login) {
		this.login = login;
	}
	
	public void handleLoginResponse(JSONObject result){
		Log.d("登录数据", "success=" + result.optString("success"));
		login.dismissProgress();
		try {
			// getString throws JSONException for a missing key, so an absent field below stops the
			// saving part-way and ends in the catch block's toast. Only deptname is read through
			// JsonUtils.getString instead.
			String success=result.getString("success");
			if(success.equals("true")){
				JSONArray data = result.getJSONArray("data");
				if(data.length()>0){
					JSONObject json=data.getJSONObject(0);
					String token=json.getString("token");
					DefaultApplication.saveString("User_Info",
							"token",token);
					String userid=json.getString("userid");
					DefaultApplication.saveString("User_Info",
							"userId",userid);
					String deptid=json.getString("deptid");
					DefaultApplication.saveString("User_Info",
							"deptId",deptid);
					String deptName=JsonUtils.getString(json, "deptname");
					DefaultApplication.saveString("User_Info",
							"deptName",deptName);
					String orgid=json.getString("orgid");
					DefaultApplication.saveString("User_Info",
							"orgId",orgid);
					// autologin is stored as "1" on every login that reaches this point.
					DefaultApplication.saveString("User_Info",
							"autologin","1");
					// Permission flags go to the User_Power store, not to User_Info.
					DefaultApplication.saveString("User_Power", "isLeader", json.getString("isLeader"));
					DefaultApplication.saveString("User_Power", "coStandard", json.getString("coStandard"));
					
					DefaultApplication.saveString("User_Power", "modifyUp", json.getString("modifyUp"));
					DefaultApplication.saveString("User_Power", "isLookAll", json.getString("isLookAll"));
					
					DefaultApplication.saveString("User_Info",
							"userPhoto",json.getString("userPhoto"));
					DefaultApplication.saveString("User_Info",
							"phone",json.getString("phone"));
					DefaultApplication.saveString("User_Info",
							"company",json.getString("company"));
					DefaultApplication.saveString("User_Info",
							"nickName",json.getString("nickName"));
					DefaultApplication.saveString("videoInfo",
							"recordTime",json.getString("recordTime"));
					
					JSONArray serialNumberData = json.getJSONArray("serialNumberData");
					// An empty serialNumberData array shows the registration prompt, and its
					// button then opens the main screen.
					if(serialNumberData.length() <= 0){
						AlertDialog.Builder builder = new AlertDialog.Builder(login);
						builder.setMessage("此设备将作为您的常用考勤打卡手机登记，以后更换手机登录必须联系管理员复位账号才可使用打卡功能");
						builder.setTitle("系统提示");
						builder.setPositiveButton("确定", new LoginPromptOkListener(this));
						builder.create().show();
					}else{
						JSONObject serialNumberObject = serialNumberData.getJSONObject(0);
						// notControl is kept on the Login activity as well as stored, and it is
						// compared as the literal string "true".
						login.loginFlags = serialNumberObject.getString("notControl");
						String serialNum = serialNumberObject.getString("serialNumber");
						DefaultApplication.saveString("User_Info", "loginFlags", login.loginFlags);
						DefaultApplication.saveString("User_Info", "serialNumber", serialNum);
						// The cases are as follows. If notControl is "true", the user goes
						// straight to main. Otherwise an empty serialNumber shows the prompt
						// first, and a non-empty one goes straight to main.
						if(login.loginFlags.equals("true")){
							login.goToMain();
						}else{
							if(serialNum.equals("")){
								// device not registered yet: confirm registration before continuing
								AlertDialog.Builder builder = new AlertDialog.Builder(login);
								builder.setMessage("此设备将作为您的常用考勤打卡手机登记，以后更换手机登录必须联系管理员复位账号才可使用打卡功能");
								builder.setTitle("系统提示");
								builder.setPositiveButton("确定", new LoginPromptConfirmListener(this));
								builder.create().show();
							}else{
								login.goToMain();
							}
						}
					}
					
				}else{
					login.showToast("登录失败，请联系管理员", Toast.LENGTH_SHORT);
				}
			}else{
				login.showToast(result.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			login.showToast("登录失败，请联系管理员!", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onResponse(Object response) {
		handleLoginResponse((JSONObject) response);
	}
	
}
