/*
 * Handles the version-check reply for Setting. The first entry of "data" fills a new UpdateInfo on
 * the Setting screen. The web update path is saved with "?down" appended. The parsed version is
 * compared with AppVersionHolder's current version. A newer version first tries
 * installDownloadedApk and opens the update dialog only when that returns false. Every other
 * outcome is reported with a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import com.update.AppVersionHolder;
import com.update.UpdateInfo;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateCheckListener implements Response.Listener<JSONObject>{

	final Setting setting;
	UpdateCheckListener(Setting setting){
		this.setting=setting;
	}
	@Override
	public void onResponse(JSONObject arg0) {
		handleVersionResponse(arg0);
	}
	public void handleVersionResponse(JSONObject response){
		setting.dismissProgress();
		try {
			JSONArray dataArry=new JSONArray();
			JSONObject updateJson=new JSONObject();
			
			if(response.getString("success").equals("true")){
				dataArry=response.getJSONArray("data");
				if(dataArry.length()>0){
					updateJson=dataArry.getJSONObject(0);
					String updatePath=updateJson.getString("updatePath");
					setting.updateInfo =new UpdateInfo();
					setting.updateInfo.setAppName(DefaultApplication.getAppName());
					// Turns escaped slashes into plain ones, so "a\/b.apk" becomes "a/b.apk".
					setting.updateInfo.setUpdatePath(updatePath.replace("\\/", "/"));
					String nVersion=updateJson.getString("newVersion");
					// Parsed as a float, so "1.10" becomes 1.1 and compares below "1.2". A
					// non-numeric value fails like malformed JSON.
					setting.updateInfo.setVersion(Float.valueOf(nVersion).floatValue());
					// mustUpdate is always "false" here, whatever the reply contains.
					setting.updateInfo.setMustUpdate("false");
					setting.updateInfo.setVersionDetail(updateJson.getString("versionDetail"));			
					setting.updateInfo.setNewContents(updateJson.getString("new_vcontents"));
					String webui = updateJson.getString("webUpdatePath");
					webui+="?down";
				
					if(webui=="" || webui.equals("")){
						setting.showToast("检测更新失败，请稍后再试!", Toast.LENGTH_SHORT);
						return;
					}
					DefaultApplication.saveString("update_Info", "webUpdatePath", webui);
					// For example, current 1.1 against server 1.2 goes on to update. Equal
					// versions, or an empty updatePath, report that the app is already up to date.
					if((!(AppVersionHolder.getInstance().getCurrentVersion() < setting.updateInfo.getVersion()) || updatePath.equals(""))){
						setting.showToast("当前已经是最新版本",Toast.LENGTH_SHORT);
					}else{
						// The parsed version is passed so that Setting can match it against a
						// package it has already downloaded. Only when that returns false does the
						// update dialog appear.
						if(!setting.installDownloadedApk(setting.updateInfo.getVersion())){
							setting.showUpdateDialog();
						}
					}
				}else{
					setting.showToast("版本检测失败，请联系管理员", Toast.LENGTH_SHORT);
				}
			}else{
				setting.showToast("检测更新失败，请稍后再试!", Toast.LENGTH_SHORT);
			}	
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
			setting.showToast("检测更新失败，请稍后再试!", Toast.LENGTH_SHORT);
		}
	}
}
