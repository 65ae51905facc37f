/*
 * Handles the JSON reply to the device serial-number check that runs before login. The first data
 * entry's notControl flag and serialNumber are stored on the Login activity and in User_Info.
 * login.login() is called directly when notControl is "true" or the serial number is not empty.
 * When the serial number is empty or the data array is empty, it is called after the registration
 * prompt is confirmed. A reply whose success is not "true" shows the server's message.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SerialResponseListener implements Response.Listener {

	final Login login;
	
	SerialResponseListener(Login login) {
		this.login = login;
	}
	
	public void handleSerialResponse(JSONObject result){
		login.dismissProgress();
		try {
			String success=result.getString("success");
			if(success.equals("true")){
				JSONArray data = result.getJSONArray("data");
				if(data.length() > 0){
					JSONObject json=data.getJSONObject(0);
					
					// LoginResponseHandler later writes the same loginFlags field again from the
					// login reply.
					login.loginFlags = json.getString("notControl");
					String serialNum = json.getString("serialNumber");
					DefaultApplication.saveString("User_Info", "loginFlags", login.loginFlags);
					DefaultApplication.saveString("User_Info", "serialNumber", serialNum);
					if(login.loginFlags.equals("true")){
						login.login();
					}else{
						if(serialNum.equals("")){
							// device not registered yet: confirm registration before continuing
							AlertDialog.Builder builder = new AlertDialog.Builder(login);
							builder.setMessage("此设备将作为您的常用考勤打卡手机登记，以后更换手机登录必须联系管理员复位账号才可使用打卡功能");
							builder.setTitle("系统提示");
							builder.setPositiveButton("确定", new SerialPromptConfirmListener(this));
							builder.create().show();
						}else{
							login.login();
						}
					}
				}else{
					AlertDialog.Builder builder = new AlertDialog.Builder(login);
					builder.setMessage("此设备将作为您的常用考勤打卡手机登记，以后更换手机登录必须联系管理员复位账号才可使用打卡功能");
					builder.setTitle("系统提示");
					builder.setPositiveButton("确定", new SerialPromptOkListener(this));
					builder.create().show();
				}
			}else{
				login.showToast(result.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(Object response) {
		handleSerialResponse((JSONObject) response);
	}
	
}
