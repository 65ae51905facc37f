/*
 * Reads the update-check reply into a fresh UpdateInfo on BeforeLogin, then chooses between
 * showing the upgrade dialog and going on to loadLoginInfo. A mandatory update with a path shows
 * the dialog unless checkLocalApk finds the APK. An optional update is skipped when its version
 * matches the one stored as ignored, and is offered only when newer than the running version. A
 * failed reply or any parse error also falls back to login.
 */
package com.cydenix.ui;

import android.util.Log;

import com.android.volley.Response;
import com.qcremote.DefaultApplication;
import com.update.AppVersionHolder;
import com.update.UpdateInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateInfoResponseListener implements Response.Listener {
	final BeforeLogin activity;

	UpdateInfoResponseListener(BeforeLogin activity) {
		this.activity = activity;
	}

	public void handleUpdateResponse(JSONObject response) {
		Log.d("升级信息", response.toString());
		try {
			JSONArray jsonArray = new JSONArray();
			JSONObject dataJsonObject = new JSONObject();

			String isSuccess = response.getString("success");
			if (isSuccess.equals("true")) {
				jsonArray = response.getJSONArray("data");
				// Only the first entry of data is used.
				dataJsonObject = jsonArray.getJSONObject(0);
				String apppath = dataJsonObject.getString("updatePath");
				this.activity.updateInfo = new UpdateInfo();
				this.activity.updateInfo.setFilePath(DefaultApplication.getUpdateFilePath());
				// Unescapes slashes, so a path sent as a\/b becomes a/b.
				this.activity.updateInfo.setUpdatePath(apppath.replace("\\/", "/"));
				String verson = dataJsonObject.getString("newVersion");
				// A non-numeric version throws NumberFormatException, which is handled below like
				// a JSON error.
				this.activity.updateInfo.setVersion(Float.valueOf(verson).floatValue());
				String islogin = dataJsonObject.getString("isMustUp");
				String webUpdatePath = dataJsonObject.getString("webUpdatePath")
						+ "?down";
				this.activity.updateInfo.setMustUpdate(islogin);
				String versionDetail = dataJsonObject.getString("versionDetail");
				this.activity.updateInfo.setVersionDetail(versionDetail);
				this.activity.updateInfo.setNewContents(dataJsonObject.getString("new_vcontents"));
				// A mandatory flag with an empty path falls through to the optional branch.
				if ((islogin.equals("true")) && (!apppath.equals(""))) {
					// When the APK is already local, this method calls neither the dialog nor
					// loadLoginInfo.
					if (!this.activity.checkLocalApk(this.activity.updateInfo.getVersion()))
						this.activity.showUpdateDialog();
				} else {
					if ((webUpdatePath == null) || (webUpdatePath.equals(""))) {
						return;
					}
					DefaultApplication.saveString("update_Info", "webUpdatePath",
							webUpdatePath);
					float versn = 0;
					// UpgradeClickListener stores a skipped version as its float text, for example
					// 2.1 as "2.1", which parses back to the same float, so the equality test
					// below holds; an empty value leaves versn at 0.
					String versoncode = DefaultApplication.readString("User_Info",
							"IgnoeUpdate_verson");
					if (!versoncode.equals(""))
						versn = Float.valueOf(versoncode).floatValue();
					// the user chose to skip exactly this version
					if (versn == this.activity.updateInfo.getVersion()) {
						this.activity.loadLoginInfo();
						return;
					}
					// Offered only when strictly newer than the running version; an equal or older
					// version goes to login.
					if ((AppVersionHolder.getInstance().getCurrentVersion() < this.activity.updateInfo.getVersion())
							&& (!apppath.equals(""))) {
						if (!this.activity
								.checkLocalApk(this.activity.updateInfo.getVersion()))
							this.activity.showUpdateDialog();
						return;
					}

					this.activity.loadLoginInfo();
				}
			} else {
				this.activity.loadLoginInfo();
			}
		} catch (JSONException | NumberFormatException e) {
			Log.d("升级信息有问题", e.getMessage());
			this.activity.loadLoginInfo();
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(Object response) {
		handleUpdateResponse((JSONObject) response);
	}

}
